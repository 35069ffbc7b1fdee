/*
 * Simple XML root of a suggestion response: each CompleteSuggestion element directly under
 * toplevel becomes one CompleteSuggestionDetail, in document order. required = false lets a
 * response with none parse, and other elements are skipped.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.keysearch;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

@Root(name = "toplevel", strict = false)
public class Responce {

    @ElementList(entry = "CompleteSuggestion", inline = true, required = false)
    private ArrayList<CompleteSuggestionDetail> completeSuggestionDetailList = new ArrayList<>();

    public ArrayList<CompleteSuggestionDetail> getCompleteSuggestionDetailList() {
        return completeSuggestionDetailList;
    }
}
