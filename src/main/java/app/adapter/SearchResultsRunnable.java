/*
 * Builds the service play list from every search result after the delay set by
 * SearchClickListener. If the service instance is still null at that moment, nothing is built or
 * logged.
 */
package app.adapter;

import app.util.AdsManager;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class SearchResultsRunnable implements Runnable {
    final SearchClickListener owner;

    SearchResultsRunnable(SearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PlayVideosService.getInstance() != null) {
            // The adapter's list is cleared first so repeated taps do not append duplicates.
            this.owner.adapter.videoEntities.clear();
            AdsManager.getInstance(this.owner.adapter.context).logEvent(this.owner.adapter.context, "Main Screen", "Search Screen", "Click item search");
            for (int i = 0; i < this.owner.adapter.searchResults.size(); i++) {
                String title = this.owner.adapter.searchResults.get(i).getSnippet().getTitle();
                // Each result maps to its title, a blank second field, the high thumbnail URL, the
                // video id, a blank fifth field and the description. currentVideo ends up holding
                // the last result, for example the third of three.
                this.owner.adapter.currentVideo = new VideoEntity(title,
                        " ", this.owner.adapter.searchResults.get(i)
                        .getSnippet().getThumbnails().getHigh().getUrl(),
                        this.owner.adapter.searchResults.get(i)
                                .getId().getVideoId(), " ",
                        this.owner.adapter.searchResults.get(i).getSnippet().getDescription());
                this.owner.adapter.videoEntities.add(this.owner.adapter.currentVideo);
            }
            PlayVideosService.getInstance().setListVideoPlay(this.owner.adapter.videoEntities);
        }
    }
}
