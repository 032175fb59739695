package com.lantavel.telugukeyboard.SqliliteDataBase;

/**
 * One row of keyboardtelugu: id, word and meaning.
 */
public class DataSave {
    public int id;
    public String date;
    public String descipton;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The word column is kept in the field named date; getword and setword read and write it.
     */
    public String getword() {
        return date;
    }

    public void setword(String date) {
        this.date = date;
    }

    public String getDescipton() {
        return descipton;
    }

    public void setDescipton(String descipton) {
        this.descipton = descipton;
    }


    @Override
    public String toString() {
        return "DataSave{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", descipton='" + descipton + '\'' +
                '}';
    }
}
