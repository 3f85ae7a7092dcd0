package ca.zenvazo.news.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.RejectedExecutionException;

@Instrumented
public class TaskHelper 
{
    public static final Boolean ENABLE_HTTP_CACHING = true;
	
	@TargetApi(11)
	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked") 
	public static <P> boolean Execute(AsyncTask<P,?,?> task, P... params) 
	{
		try
		{
			// Run tasks in parallel on the thread pool where the platform supports it
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, AsyncTask.THREAD_POOL_EXECUTOR, params);
			else
				AsyncTaskInstrumentation.execute((AsyncTask) task, params);
			return true;
		} 
		catch(RejectedExecutionException e) 
		{
			// A task the pool rejects never runs and none of its callbacks fire, so the
			// rejection is logged and reported to the caller by returning false.
			Log.e("Execute", "Task rejected by the executor", e);
			return false;
		}		
	}
    
    public static InputStream getHttpStream(String url, boolean useCaching) throws IOException
    {
    	// The network I/O and the connection wait in URLConnectionWrapper block, so calls from the
    	// main thread are refused.
    	if(Looper.getMainLooper().getThread() == Thread.currentThread())
    		throw new IllegalStateException("Don't call getHttpStream on UI thread please...");
    	
    	InputStream stream = new URLConnectionWrapper().getHttpStream(url, useCaching);
    	
    	return stream;
    }

}
