package ca.zenvazo.news.managers;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import ca.zenvazo.news.models.app.CacheModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Two-tier memory cache with optional disk files. MRUdata is bounded by capacity, and entries
 * evicted from it move to LRUdata, a WeakHashMap whose entries can vanish once their keys are not
 * strongly held elsewhere. tryGet casts stored values to CacheModel, so callers must store
 * CacheModel instances.
 */
public class DataCacheManager <K,V>{
	
	private static String TAG =  DataCacheManager.class.getSimpleName();
    /**
     * Static, so every instance shares one lifespan clock, and clearCache on any instance restarts
     * it for all of them.
     */
    private static long INIT_TIME = System.currentTimeMillis(); // initialize cache time
		
	private long maxCacheSizeInBytes = 1024 * 1024; 		// 1MB
	/**
	 * 1024 * 1024 * 3 / 2 = 1,572,864 bytes, compared against Runtime.freeMemory().
	 */
	private long _safetyCapAvailableMemoryInMB = 1024 * 1024 * 3 / 2; // 1.5MB
    private int cacheCapacity = 0;       // Default -not set
	private long cacheSizeInBytes = 0;              // size of cache (in bytes)
    private long timeOutInHours = 1;                // cache life span

	private boolean _cacheToDisk = false;    		// Default - use only memory cache, not disk
    private boolean showCacheLogs = false;
	
	private Context context; 						// Application Context
	
    // Caches
	final Map<K, V> LRUdata; 				// Least recently used
	final Map<K, V> MRUdata; 				// Most recently used
	
	public DataCacheManager(Context ctx, final int capacity){
		this.context = ctx; 														
		this.LRUdata = new WeakHashMap();									// LRU Cache (primitive)
        this.cacheCapacity = capacity;

        // LRU Cache (sophisticated)
        this.MRUdata = new LinkedHashMap<K, V>(cacheCapacity + 1, 1.0f, true)
        {
			@Override
        	protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
			{
        		// Runs after each put. Example: with capacity 2, the third distinct key pushes the
        		// eldest entry into LRUdata.
        		if (size() > capacity)  
        		{
                    // Remove eldest entry; add to LRU cache (less memory hungry)
					LRUdata.put(eldest.getKey(), eldest.getValue());
					
					// sample data size & log
					cacheSizeInBytes -= sizeOfObjectInBytes(eldest.getValue(), showCacheLogs);
					
					showLog("Removed Eldest Entry from MRU cache, added to LRU cache. Size is now: "+ getCacheSizeInBytes() +" bytes.", showCacheLogs);							
	                return true;
        		}	
				return false;
            }
        };         		
		
	}
		
	/*
	 ********************* MISCELLANEOUS ************************* 
	 */
    /**
     * Method --- Calculate & Return Free Memory (in bytes) - Make sure to have enough space for object saving
     * @param showLogs --- whether to log
     * @return --- bytes of free memory
     */
	public static long getFreeMemorySizeInBytes(boolean showLogs)
	{	
        long free = 0;
        try {
		   Runtime info = Runtime.getRuntime();
           free = info.freeMemory();
        }
        catch (Exception e){
               showLog(e.toString(), showLogs);
        }
		
	    showLog("Free: "+ free, showLogs);
		return free;
	}
	
	/**
	 * Method --- Returns Byte size of specified Object (estimate). 
	 * @param obj -The object/value to sample.
	 * @return size -Size of object in bytes.
	 */
	public static long sizeOfObjectInBytes(Object obj, boolean showLogs)
    {	    
	    // The estimate is the length of the Java serialization stream, including headers and class
	    // descriptors. A non-serializable object throws NotSerializableException, an IOException,
	    // and gives 0.
	    long size = 0;
	    
        if(obj != null)
        {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos;
                try {
                       oos = new ObjectOutputStream(baos);
                       oos.writeObject(obj);
                       oos.flush();
                       oos.close();
                       
                       byte[] bytes = baos.toByteArray();
                       
                       if(bytes != null)
                           size = bytes.length;
                       
                       baos.close();
                       baos.flush();
                }
                catch (IOException e) {
                        showLog(e.toString(), showLogs);
                }
        }
        
        return size;
    }
	
	
	
	private static void showLog(String msg, boolean showLogs)
    {
        if(showLogs)
            Log.d(TAG, msg);
    }
	
	/*
	 ********************* CACHING METHODS ************************* 
	 */

	/**
	 * Method --- Retrieves data (if possible) from memory or disk cache.
    * @param key -Key of data
    * @return value -Value of data
	 */
	public synchronized V tryGet(K key) {

        V retValue = null;
	   
		// Once the lifespan has passed, everything is purged and null is returned without a
		// lookup.
		if(!timedCachePurge() && key != null)
		{
			// [Step 1] -Try MRU cache first
			CacheModel mruValue = (CacheModel) MRUdata.get(key);
			// Expired or empty entries are not removed here; the lookup just falls through to the
			// next tier.
			if (mruValue != null && !mruValue.isExpired()){
				retValue = (V) mruValue.getValue();
				if(retValue != null){
					showLog("Retrieved from MRU cache: "+ key.toString(), showCacheLogs);
					return retValue; // Return old data						
				}
			}

			// [Step 2] -Try LRU cache
			CacheModel lruValue = (CacheModel) LRUdata.get(key);
			if (lruValue != null && !lruValue.isExpired()){
				retValue = (V) lruValue.getValue();
				if(retValue != null){
					showLog("Retrieved from LRU cache: "+ key.toString(), showCacheLogs);
					
					// move to mru cache, remove from lru cache
					LRUdata.remove(key);
					// This put can trigger removeEldestEntry and push another entry down to
					// LRUdata.
					cacheSizeInBytes += sizeOfObjectInBytes(lruValue, showCacheLogs) - sizeOfObjectInBytes(mruValue, showCacheLogs);
					MRUdata.put(key, (V)lruValue);					
				}
			}			
			
			// [Step 3] -Try retrieving saved object from disk
			if(_cacheToDisk){						
				// File names are built from key.toString() in lower case, so keys that differ only
				// in case share one file.
				CacheModel fileValue = (CacheModel) getFromDiskCache(context, key.toString());                       		                        
	            if (fileValue != null && !fileValue.isExpired()){
		            retValue = (V) fileValue.getValue();
		            if(retValue != null){
		            	// add object to get recent (MRU) cache
						V replacedValue = MRUdata.put(key, (V)fileValue);
						cacheSizeInBytes += sizeOfObjectInBytes(fileValue, showCacheLogs) - sizeOfObjectInBytes(replacedValue, showCacheLogs);
						showLog("Retrieved from DISK cache, added to MRU cache. MRU cache size is now: "+ this.MRUdata.size(), showCacheLogs);
	                }
	            }
			}
		}
			                
		// [Step 4] -Null values can be returned
		return retValue;
	}
	
	/**
	 * Method --- Determines whether data is saved to disk cache
	 * @param diskCahce --- save data to disk?
	 */
	public void setCacheToDisk(boolean diskCahce){
		this._cacheToDisk = diskCahce;
	}
	
	/**
	 * Method --- Determines whether to show logging
	 * @param show --- true - uses logs, otherwise - not
	 */
	public void enableLogs(boolean show){
		this.showCacheLogs = show;
	}
	
	
	/**
	 * Method --- Sets/creates cache storage for data (with key and value)
	 * @param key -Key of data
	 * @param value -Value of data
	 */
	public synchronized void set(final K key, final V value)
	{		
		// The purge result is ignored; the value is then stored into the emptied cache.
		timedCachePurge();
		
		if(value != null && key != null)
		{		
			// Old copies in both caches are dropped even when memory is short and the new value is
			// not kept in MRUdata.
			V oldValue = MRUdata.remove(key);
			if(oldValue != null)
				cacheSizeInBytes -= sizeOfObjectInBytes(oldValue, showCacheLogs);
			LRUdata.remove(key); // remove old entry			
			// Needs more than 1.5 MB of free heap and a running estimate under 1 MB. Otherwise the
			// value only goes to disk, if that is enabled.
			if(hasEnoughFreeMemory()){
				
				MRUdata.put(key, value); // add new entry
				showLog("Saved to MRU cache: "+ key.toString(), showCacheLogs);
						
				// sample new data size & log
		        cacheSizeInBytes += sizeOfObjectInBytes(value, showCacheLogs);     
		        showLog("Size is now: "+ getCacheSizeInBytes() +" bytes.", showCacheLogs);
		
			}
			
        	// Save object to disk
            if(_cacheToDisk){
		        Thread t1 = new Thread(new Runnable() {            
		                public void run() {
		                        saveToDiskCache(context, key.toString(), value);
		                }
		        });
		        // start() runs the disk write on a background thread, outside this method's lock.
		        t1.start();
            }

		}
		else
			showLog("Key or Value is null, not added to cache.", showCacheLogs);
	}
	
	
	/********************* DISK CACHING METHODS ************************* */
	
	/**
	 * Method --- persist object on disk
     * @param context --- Application Context
     * @param key --- key of data
     * @param value --- value of data
	 * @return boolean success status of operation
	 */
	private boolean saveToDiskCache(Context context, String key, V value)
    {
        // The "<TAG>_<key>" name, in lower case, is the pattern clearDiskCache searches for.
        String filename = TAG +"_"+ key;
        
        try {

            byte[] sourceAsBytes = object2Bytes(value);  // Object to Byte Array

            File file = new File(context.getCacheDir(), filename.toLowerCase());
            if(file.exists()){
                showLog("File exists, deleting old version.", showCacheLogs);	
            	file.delete(); // remove old file
            }
        
	        // Make sure there is enough space in the cache directory
	        StatFs stat = new StatFs(file.getParent());
	        int availableBlocks = stat.getAvailableBlocks();
	        int blockSize = stat.getBlockSize();
	        // Both sides are in KB with integer division. Example: 4096-byte blocks with 100 free
	        // give 400 KB. A payload under 1024 bytes counts as 0 KB, so it passes whenever at
	        // least 1 KB is free.
	        long sizeAvailable = ((blockSize) / 1024) * availableBlocks; 
	        long sizeNeeded = sourceAsBytes.length / 1024;
	        
	        if(sizeAvailable <= sizeNeeded) { 
	           showLog("Unable to write to cache directory. Not enough free space. Bytes available: "+ sizeAvailable +". "+ file.getParent(), showCacheLogs);	
	           return false;    
	        }
	        else {
	           // Save to Disk
	           FileOutputStream fos = new FileOutputStream(file.getPath());
	           ObjectOutputStream oos = new ObjectOutputStream(fos);
	           oos.writeObject(value);
	           oos.close();     
	           fos.close();        
	        }
        }
        catch (Exception e) {
        	showLog(e.toString(), showCacheLogs);
        	return false;
        }
        
		showLog("Object saved to disk cache.", showCacheLogs);	        
        return true;
    }
	
	/**
	 * Method --- delete file from cache directory
    *
	 * @return boolean success status of operation
	*/
   private boolean deleteFileFromDisk(String filename)
   {	    
       File file = new File(context.getCacheDir(), filename);       
       if(file.exists()){
    	showLog("File named: "+ filename +" exists, deleting.", showCacheLogs);	    		    
       	return file.delete(); // remove old file
       }
       else
    	return false;       
   }
   
   /**
	 * Method --- delete all cache files of this manager from disk
   *
	 * @return boolean success status of operation
   */
  private boolean clearDiskCache()
  {	  
	  boolean result = false;
	  // Matches every file whose name contains the tag, including files written by other
	  // instances. The result reflects only the last deletion, and it is false when nothing
	  // matches.
	  String cacheTagName = TAG.toLowerCase(); // file names are lowercase
	  String[] files = context.getCacheDir().list();
              
      if(files == null) 
        return true; // cache has no files
      
      for (String file : files){
    	if(file.contains(cacheTagName))
            result = deleteFileFromDisk(file); // delete file 				
      }

      return result;
  }
	
	/**
	 * Method --- Retrieve object from disk caching
    *
	 * @return object from disk
	 */
	private V getFromDiskCache(Context context, String key)
	{        
		String filename = TAG +"_"+ key;
        Object object = null;
        FileInputStream fisCache = null;
        
        try {
                File file = new File(context.getCacheDir(), filename.toLowerCase());
                if(!file.exists()){
                	showLog("File not found in cache directory.", showCacheLogs);
                	return null;
                }
                
                fisCache = new FileInputStream(file.getPath());

                ObjectInputStream oisCache = new ObjectInputStream(fisCache);
                // Returns null for a missing file or any read or deserialization error.
                object = oisCache.readObject();

                oisCache.close();
        }
        catch (Exception e) {
               showLog(e.toString(), showCacheLogs);
        }
        finally {
               if(fisCache != null){
                   try { fisCache.close(); } catch (IOException e) { showLog(e.toString(), showCacheLogs); }
               }
        }
        
        return (V)object;	
	}
	
	
	
	/*
	 ********************* CACHE STATE / SIZE METHODS ************************* 
	 */
    
	/**
	 * Method --- Retrieve Cache size in bytes
	 */
	public long getCacheSizeInBytes()
	{		
		return cacheSizeInBytes;
	}	
	
	/**
	 * Method --- checks life span of cache and flushes stored data if necessary
	 * @return boolean if flushed or not
	 */
	private boolean timedCachePurge()
    {
            long timeDifferenceInMillies = System.currentTimeMillis() - INIT_TIME;
            // Example: 1 hour is 3,600,000 ms.
            long cacheLifespan = timeOutInHours * 60 * 60 * 1000;
            
            if (timeDifferenceInMillies >= cacheLifespan)
            {
            	showLog("Cleared cache due to life span.", showCacheLogs);
            	clearCache();
                
                return true;
            }
            else 
                    return false;
    }
	
	/**
	 * Method --- check if there is enough free memory and room left in the cache
	 * @return boolean if has enough memory available
	*/
	private boolean hasEnoughFreeMemory()
	{
		// Both limits must hold: free heap above 1,572,864 bytes and the running size estimate
		// below 1,048,576 bytes.
		if( ( getFreeMemorySizeInBytes(showCacheLogs) > _safetyCapAvailableMemoryInMB) &&
			( cacheSizeInBytes < maxCacheSizeInBytes))
		{
            showLog("Enough free memory is available.", showCacheLogs);
			return true;
		}
		else
		{
            showLog("NOT enough free memory is available.", showCacheLogs);
			return false;
		}
	}
			
	
	/**
	 * Method --- Convert Object to Byte Array
	 * @param obj -The object/value to sample.
	 * @return obj_BA -Object as Byte Array
	 * @throws IOException 
	 */
	private byte[] object2Bytes(Object obj) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(obj);			
		
		return baos.toByteArray();
	}
	
	
	/**
	 * Method --- Clear objects from memory cache and disk cache
	 * @return --- success
	 */
	public synchronized boolean clearCache()
	{		
		// clear MRU cache
		if(MRUdata.size() > 0){
            MRUdata.clear();
			showLog("MRU Cache cleared.", showCacheLogs);
		}
			
		// clear LRU cache
		if(LRUdata.size() > 0){
            LRUdata.clear();
			showLog("MRU Cache cleared.", showCacheLogs);
		}	

		// reset size estimate
		cacheSizeInBytes = 0;

		// purge disk Cache
		clearDiskCache();
					
		// reset time
		INIT_TIME = System.currentTimeMillis();									
		
		showLog("Cache FULLY cleared.", showCacheLogs);	
		
		return true;
	}
	

	
}
