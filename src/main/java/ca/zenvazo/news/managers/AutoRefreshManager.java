/*
 * Re-executes registered network requests on a fixed schedule. The constructor reads three
 * intervals from the brand configuration and starts a Timer that ticks immediately and then every
 * global interval. addRequest and removeRequest keep at most one model per request ID and are
 * synchronized on the manager. Each timer tick copies that list under the same lock and adds one
 * global interval to every model's elapsed time. A request runs again once its elapsed time
 * reaches its duration. Breaking-news requests only run while setBreakingNewsActive(true) is in
 * effect.
 */
package ca.zenvazo.news.managers;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.models.app.AutoRefreshModel;
import ca.zenvazo.news.network.Request;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AutoRefreshManager {
    /**
     * The timer period in milliseconds, and also the amount added to every model's elapsed time on
     * each tick.
     */
    private long mAutoRefreshTime;
    private long mAutoRefreshStocksTime;
    private long mBreakingNewsTime;
    /**
     * Read by the timer task on each tick; while false, a due breaking-news model is skipped but
     * its elapsed time still resets.
     */
    private boolean mBreakingNewsActive;

    private ArrayList<AutoRefreshModel> mModels;

    public void setBreakingNewsActive(boolean breakingNewsActive){
        mBreakingNewsActive = breakingNewsActive;
    }

    public AutoRefreshManager(IBrandConfiguration appConfig){
        mAutoRefreshTime = appConfig.getGlobalAutoRefresh();
        mAutoRefreshStocksTime = appConfig.getStocksAutoRefresh();
        mBreakingNewsTime = appConfig.getBreakingNewsAutoRefresh();
        mModels = new ArrayList<>();
        // Periodic ticking begins as soon as the manager is constructed, before any request is
        // registered.
        startTimer();
    }

    private void startTimer(){
        Timer autoRefreshTimer = new Timer();
        // A delay of 0 makes the first tick run at once. For example, with a global interval of
        // 30000 and a stocks interval of 60000, a stocks request runs again every second tick.
        autoRefreshTimer.schedule(new AutoRefreshTask(),0,mAutoRefreshTime);
    }

    public synchronized void addRequest(Request request, boolean execute){
        if(request != null){
            for(int i=0;i<mModels.size();i++){
                AutoRefreshModel model = mModels.get(i);
                // Because the IDs are enum constants compared by identity, a match replaces the
                // stored request and resets its timer. The duration is kept and the request is not
                // executed.
                if(model.getRequest().getID() == request.getID()){
                    //request exists, update time and request
                    model.setRequest(request);
                    model.setElapsed(0);
                    return;
                }
            }
            AutoRefreshModel model = new AutoRefreshModel();
            model.setRequest(request);
            model.setElapsed(0);
            // Breaking news gets its own interval, and every other ID uses the stocks interval
            // rather than the global one.
            switch (request.getID()){
                case REQ_BREAKING_NEWS:
                    model.setDuration(mBreakingNewsTime);
                    break;
                default:
                    model.setDuration(mAutoRefreshStocksTime);
                    break;
            }
            // Only a newly registered request can be executed here; a re-registered ID never runs
            // from addRequest, even when execute is true.
            if(execute) {
                request.execute();
            }
            mModels.add(model);
        }
    }

    public synchronized void removeRequest(Request request){
        if(request != null){
            for(int i=0;i<mModels.size();i++){
                AutoRefreshModel model = mModels.get(i);
                if(model.getRequest().getID() == request.getID()){
                    //request exists, remove it
                    mModels.remove(i);
                    return;
                }
            }
        }
    }

    private class AutoRefreshTask extends TimerTask {
        @Override
        public void run() {
            ArrayList<AutoRefreshModel> models;
            synchronized (AutoRefreshManager.this) {
                // The copy lets addRequest and removeRequest run during a tick, but the models are
                // shared, so their elapsed times are updated outside the lock.
                models = new ArrayList<>(mModels);
            }
            for(int i=0;i<models.size();i++){
                AutoRefreshModel model = models.get(i);
                model.setElapsed(model.getElapsed()+mAutoRefreshTime);
                if(model.getElapsed() >= model.getDuration() ){
                    if(model.getRequest().getID() == ERequest.REQ_BREAKING_NEWS){
                        if(mBreakingNewsActive) {
                            // A request already in the EXECUTE state is left running; otherwise it
                            // is cancelled and then executed again.
                            if(model.getRequest().getRequestState() != Request.RequestState.EXECUTE) {
                                model.getRequest().cancel();
                                model.getRequest().execute();
                            }
                        }
                    }else{
                        if(model.getRequest().getRequestState() != Request.RequestState.EXECUTE) {
                            model.getRequest().cancel();
                            model.getRequest().execute();
                        }
                    }
                    // The reset happens even when nothing ran, so a skipped request waits a full
                    // duration before its next chance.
                    model.setElapsed(0);
                }
            }
        }
    }
}
