package com.pelnotra.videomusic.freemusic.webservices.interfaces;

import com.pelnotra.videomusic.freemusic.webservices.search.keysearch.Responce;

import g.a.h_2;

import m.b.d_2;
import m.b.p;

public interface GetXml {
    @d_2("complete/search?")
    h_2<Responce> getKeyword(@p("q") String query, @p("output") String output);
}
