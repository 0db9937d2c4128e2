/*
 * Callback that receives a downloaded video's path as a string.
 */
package com.game.new3699game.contract;

public interface OnVideoDownloadListener {
    void onVideoDownloaded(String videoPath);
}
