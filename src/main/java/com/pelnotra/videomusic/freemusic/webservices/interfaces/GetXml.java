/*
 * Retrofit interface for keyword completion. getKeyword sends a GET to complete/search with the
 * query text and output format, and emits a parsed Responce.
 */
package com.pelnotra.videomusic.freemusic.webservices.interfaces;

import com.pelnotra.videomusic.freemusic.webservices.search.keysearch.Responce;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetXml {
    @GET("complete/search?")
    Observable<Responce> getKeyword(@Query("q") String query, @Query("output") String output);
}
