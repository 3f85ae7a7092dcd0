/*
 * Holds three string ids, one for a configuration and one each for video start and video
 * completion, set by the constructor or by setters. The app name is a fixed string that does not
 * depend on any id.
 */
package ca.zenvazo.news.models.app;

public class KruxConfig {
    private String mConfigId;
    private String mVideoStartId;
    private String mVideoCompletionId;

    public void setVideoCompletionId(String videoCompletionId) {
        this.mVideoCompletionId = videoCompletionId;
    }

    public void setVideoStartId(String videoStartId) {
        this.mVideoStartId = videoStartId;
    }

    public String getConfigId() {
        return mConfigId;
    }

    public void setConfigId(String configId) {
        this.mConfigId = configId;
    }

    public KruxConfig(String configId, String videoStartId, String videoCompletionId){
        this.mConfigId = configId;
        this.mVideoStartId = videoStartId;
        this.mVideoCompletionId = videoCompletionId;
    }

    public String getAppName(){
        return "bnn";
    }
}
