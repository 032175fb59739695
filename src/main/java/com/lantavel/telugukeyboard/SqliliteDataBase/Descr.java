/*
 * Mutable holder for a single description string, created empty or with its text.
 */
package com.lantavel.telugukeyboard.SqliliteDataBase;

public class Descr {
    private String description;

    public Descr(String description) {
        this.description = description;
    }

    public Descr() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
