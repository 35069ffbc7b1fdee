/*
 * Simple XML model of one CompleteSuggestion element: getData returns the data attribute of its
 * child suggestion element, and strict = false ignores everything else.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.keysearch;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "CompleteSuggestion", strict = false)
public class CompleteSuggestionDetail {

    @Path("suggestion")
    @Attribute(name = "data")
    private String data;

    public String getData() {
        return data;
    }
}
