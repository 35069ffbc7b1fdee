/*
 * Plain holder for a search-history entry made of an id string and a name string.
 */
package com.pelnotra.videomusic.freemusic.models;

public class HistorySearchEntity {

    private String id, nameHistorySearch;

    public HistorySearchEntity() {
    }

    /**
     * Leaves nameHistorySearch null, and the no-argument constructor leaves both fields null.
     */
    public HistorySearchEntity(String id) {
        this.id = id;
    }

    public HistorySearchEntity(String id, String nameHistorySearch) {

        this.id = id;
        this.nameHistorySearch = nameHistorySearch;

    }

    public String getId() {
        return id;
    }

    public String getNameHistorySearch() {
        return nameHistorySearch;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameHistorySearch(String nameHistorySearch) {
        this.nameHistorySearch = nameHistorySearch;
    }
}
