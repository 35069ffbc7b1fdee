/*
 * Robolectric tests that point the app's Retrofit interfaces GetJson and GetXml at a StubServer
 * listening on the port of the app's service_url string, then check that each endpoint returns
 * well-formed data that fits the request. Before each test, setUp starts a new server and builds
 * the JSON client. After each test, tearDown stops the server. Every call is read with
 * blockingFirst, so each test runs one request at a time, in order. The playlist and chart test
 * compares answers with the catalogue.json resource by index, so it expects served lists to keep
 * that file's order.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.SuggestEntity;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.webservices.banner.BannerItem;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;
import com.pelnotra.videomusic.freemusic.webservices.interfaces.GetJson;
import com.pelnotra.videomusic.freemusic.webservices.interfaces.GetXml;
import com.pelnotra.videomusic.freemusic.webservices.search.keysearch.CompleteSuggestionDetail;
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ItemResultSearch;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/** The app's GetJson/GetXml against the stub service, at the address of the app's service_url setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceTest {

    private String serviceUrl;
    private StubServer server;
    private GetJson getJson;

    @Before
    public void setUp() throws Exception {
        serviceUrl = RuntimeEnvironment.getApplication().getString(R.string.service_url);
        server = StubServer.start(URI.create(serviceUrl).getPort());
        // The RxJava2 adapter makes each interface method return an Observable, and the Gson
        // converter turns the JSON body into the declared model lists.
        getJson = new Retrofit.Builder().baseUrl(serviceUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(GetJson.class);
    }

    @After
    public void tearDown() {
        // The server is stopped after every test so that the next setUp can start a new one on the
        // same port.
        server.stop();
    }

    @Test
    public void homeListsAreServed() {
        // blockingFirst waits for the first emission and rethrows a failed request or parse error,
        // so such a failure fails the test instead of passing silently.
        ArrayList<BannerItem> banners = getJson.getListBanner("slideshow").blockingFirst();
        assertFalse(banners.isEmpty());
        // Video ids are expected to be exactly 11 characters, and the same check recurs for every
        // list that carries ids.
        assertEquals(11, banners.get(0).getVideo_id().length());
        // Image URLs must be absolute and lie under the img/ path of the service URL, so the app
        // loads them from the stub server.
        assertTrue(banners.get(0).getImgUrl().startsWith(serviceUrl + "img/"));

        // Both actions go through getTopHotList, and the action is the assertion message, so a
        // failure names the list that broke.
        for (String action : new String[]{"tophit", "trackhot"}) {
            ArrayList<VideoEntity> songs = getJson.getTopHotList(action).blockingFirst();
            assertFalse(action, songs.isEmpty());
            assertNotNull(songs.get(0).getNameSing());
            assertEquals(11, songs.get(0).getVideoId().length());
        }
        ArrayList<HotPlayList> categories = getJson.getHotPlayList("categoryPlaylist").blockingFirst();
        // At least two categories are required because playlistAndChartReturnTheirOwnSongs reads
        // the one at index 1.
        assertTrue(categories.size() >= 2);
        assertFalse(categories.get(0).getData().isEmpty());
        assertTrue(getJson.getGlobalChart("globalchart").blockingFirst().size() >= 6);

        ArrayList<TopSinger> topSingers = getJson.getTopSinger("topsinger").blockingFirst();
        ArrayList<SingerList> singers = getJson.getSingerList("singer").blockingFirst();
        assertTrue(topSingers.size() >= 6);
        assertTrue(singers.size() >= 6);
        assertNotNull(topSingers.get(0).getName());
        assertTrue(singers.get(0).getImgUrl().startsWith(serviceUrl));

        ArrayList<SuggestEntity> trending = getJson.getSuggestSong("searchtrending").blockingFirst();
        assertFalse(trending.isEmpty());
        assertNotNull(trending.get(0).getTitle());
    }

    @Test
    public void searchReturnsOnlyMatchingSongs() {
        // The query is in capitals while the check lowercases the text, so matching must ignore
        // case and may hit either the title or the description.
        ArrayList<ItemResultSearch> found = getJson.getDetailTopSinger("LANTERN").blockingFirst().getItemResultSearches();
        assertFalse(found.isEmpty());
        for (ItemResultSearch item : found) {
            String text = (item.getSnippet().getTitle() + " " + item.getSnippet().getDescription()).toLowerCase(Locale.ROOT);
            assertTrue(text, text.contains("lantern"));
            assertEquals(11, item.getId().getVideoId().length());
            assertTrue(item.getSnippet().getThumbnails().getHigh().getUrl().startsWith(serviceUrl));
        }
        // A query that matches nothing must give an empty list, not an error or null.
        assertTrue(getJson.getDetailTopSinger("no such song").blockingFirst().getItemResultSearches().isEmpty());
    }

    @Test
    public void playlistAndChartReturnTheirOwnSongs() throws Exception {
        // The catalogue is read from the test classpath and serves as the expected data.
        JsonObject catalogue = new JsonParser().parse(new InputStreamReader(
                WebServiceTest.class.getResourceAsStream("/stubserver/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String playlistId = getJson.getHotPlayList("categoryPlaylist").blockingFirst().get(1).getData().get(0).getPlaylistid();
        JsonObject album = catalogue.getAsJsonArray("categories").get(1).getAsJsonObject()
                .getAsJsonArray("albums").get(0).getAsJsonObject();
        assertEquals(album.get("playlistid").getAsString(), playlistId);
        // List.equals compares element by element, so the playlist's songs must match in both
        // content and order.
        assertEquals(ids(album.getAsJsonArray("songs")), videoIds(getJson.getDetailHotPlayList(playlistId).blockingFirst()));

        GlobalChart chart = getJson.getGlobalChart("globalchart").blockingFirst().get(2);
        JsonObject chartData = catalogue.getAsJsonArray("charts").get(2).getAsJsonObject();
        assertEquals(chartData.get("chartsid").getAsString(), chart.getChartsid());
        assertEquals(ids(chartData.getAsJsonArray("songs")), videoIds(getJson.getDetailGlobalChart(chart.getChartsid()).blockingFirst()));

        // Unknown ids must give empty lists for both detail endpoints.
        assertTrue(getJson.getDetailHotPlayList("unknown-id").blockingFirst().isEmpty());
        assertTrue(getJson.getDetailGlobalChart("unknown-id").blockingFirst().isEmpty());
    }

    @Test
    public void suggestionsMatchTheTypedPrefix() {
        // The suggestion endpoint answers in XML, so this test builds its own client with the
        // SimpleXml converter. Only this test needs it.
        GetXml getXml = new Retrofit.Builder().baseUrl(serviceUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(GetXml.class);
        // Every suggestion for "ho" must start with that prefix, ignoring case. The second query
        // argument is left empty.
        List<CompleteSuggestionDetail> suggestions = getXml.getKeyword("ho", "").blockingFirst().getCompleteSuggestionDetailList();
        assertFalse(suggestions.isEmpty());
        for (CompleteSuggestionDetail suggestion : suggestions) {
            assertTrue(suggestion.getData(), suggestion.getData().toLowerCase(Locale.ROOT).startsWith("ho"));
        }
        // A prefix with no matches must give an empty list.
        assertTrue(getXml.getKeyword("qqq", "").blockingFirst().getCompleteSuggestionDetailList().isEmpty());
    }

    /**
     * Turns a JSON array into a list of strings in array order. Each element must be a primitive,
     * or getAsString throws.
     */
    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /**
     * Keeps the served order, so the result can be compared with ids directly.
     */
    private static List<String> videoIds(List<VideoEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (VideoEntity song : songs) {
            ids.add(song.getVideoId());
        }
        return ids;
    }
}
