/*
 * Downloads a URL with an HTTP GET and returns the whole body as an in-memory stream. A static
 * counter shared by all instances limits how many downloads run at once. A caller claims a slot
 * under CONNECTIONS_LOCK and polls once a second while the slots are taken. It gives the slot back
 * when opening fails, when the download fails, or after the download ends.
 */
package ca.zenvazo.news.network;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@Instrumented
public class URLConnectionWrapper
{
	/**
	 * Incremented only by a caller that read 16 or less, so at most 17 callers hold a slot at
	 * once.
	 */
	private static Integer CURRENT_CONNECTIONS = 0;
	private static final Object CONNECTIONS_LOCK = new Object();

	public InputStream getHttpStream(String urlString, Boolean useCache) throws IOException, IllegalStateException
    {
		Log.d("URLConnectionWrapper", urlString);
		
    	InputStream stream = null;
        // These are process-wide system properties, so they affect every later URL connection in
        // the app, not just this one.
        System.setProperty("http.keepAlive", "true");
        System.setProperty("http.maxConnections", "100");

        // sometimes the content is null
        if (urlString == null || !urlString.toLowerCase().startsWith("http"))
        	return stream;
        
        int currentConnections = 0;

        synchronized(CONNECTIONS_LOCK)
        {
            currentConnections = CURRENT_CONNECTIONS;    	
            // A caller reading 16 takes a slot and the count becomes 17; a caller reading 17 falls
            // into the wait loop below.
            if (currentConnections <= 16)
                CURRENT_CONNECTIONS++;
        }    	
        
        // Wait until the number of open connections drops
        while(currentConnections > 16) 
        {
            try 
            {
                // Waiting callers poll independently with no queue, so the order in which they get
                // slots is not kept.
                Thread.sleep(1000, 0);
                Log.d("URL", "WAITING");
                synchronized(CONNECTIONS_LOCK)
                {
                    currentConnections = CURRENT_CONNECTIONS;	
                    if (currentConnections <= 16)
                        CURRENT_CONNECTIONS++;
                }
            } 
            catch (InterruptedException e) 
            {
                // The interrupt flag is restored before throwing so callers can still see it; this
                // thread never claimed a slot, so there is nothing to give back.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("Interrupted while waiting for a connection");
            }
        }
        
		URLConnection conn;
		try
		{
			conn = URLConnectionInstrumentation.openConnection((new URL(urlString)).openConnection());
		}
		catch (IOException e)
		{
			// The slot was claimed above, so a failed open must release it before rethrowing.
			synchronized(CONNECTIONS_LOCK)
			{
				CURRENT_CONNECTIONS--;
			}
			throw e;
		}

    	// barebones checks to ensure results are as expected
        if (!(conn instanceof HttpURLConnection))
            throw new IOException("Not an HTTP connection");

	    try
	    {                                
	        HttpURLConnection httpConn = (HttpURLConnection) conn;
	        
	        httpConn.setAllowUserInteraction(false);
	        httpConn.setInstanceFollowRedirects(true);
	        httpConn.setRequestMethod("GET");
	        // A null useCache counts as false.
	        httpConn.setUseCaches(Boolean.TRUE.equals(useCache));
	        httpConn.connect(); 

	        int response = httpConn.getResponseCode(); 

	        // Any status other than 200 leaves stream null, and the slot is still released below.
	        if (response == HttpURLConnection.HTTP_OK)
	        { 
	            InputStream s = httpConn.getInputStream();

	            ByteArrayOutputStream out = new ByteArrayOutputStream();       

	            byte[] buffer = new byte[1024];
	            int len;
	            // The whole body is buffered, so the returned stream stays readable after the
	            // connection is disconnected in finally.
	            while ((len = s.read(buffer)) > -1 ) 
	            {
	                out.write(buffer, 0, len);               
	            }
	            out.flush();  
	            s.close();
	             
	            stream = new ByteArrayInputStream( out.toByteArray() );
	        } 
	    } 
	    catch (IOException e) 
	    {
	    	synchronized(CONNECTIONS_LOCK)
	        {
	    		CURRENT_CONNECTIONS--;	
	        }
	    	// The original exception's message and cause are not passed on to the caller.
	    	throw new IOException("Error connecting");
	    }
	    finally
	    {
	        // Runs after both the success path and the failure path.
	        if (conn != null)
	            ((HttpURLConnection) conn).disconnect();
	    }
	    // Releases the slot on the normal path, after the body has been copied.
	    synchronized(CONNECTIONS_LOCK)
        {
            CURRENT_CONNECTIONS--;	
        }
	    
    	return stream;
    }
}
