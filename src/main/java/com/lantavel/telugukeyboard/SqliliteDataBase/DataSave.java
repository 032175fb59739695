/*
 * Plain mutable record for one dictionary row: the table id, a word, and its meaning text held as
 * description. DatabaseHelper fills it from query rows, and SuggestionAdapter displays its
 * description.
 */
package com.lantavel.telugukeyboard.SqliliteDataBase;

public class DataSave {
    public int id;
    public String word;
    public String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getword() {
        return word;
    }

    public void setword(String word) {
        this.word = word;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Debug text listing all three fields.
     */
    @Override
    public String toString() {
        return "DataSave{" +
                "id=" + id +
                ", word='" + word + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
