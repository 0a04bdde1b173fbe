/*
 * Holds two photo strings, photo_late and photo. They are set together by the two-argument
 * constructor, or left empty by the other constructor and filled later through the setters.
 */
package com.obdavex.stxaviers.models;

public class Assemblypic {
    private String photo_late;

    public Assemblypic(String photo_late, String photo) {
        this.photo_late = photo_late;
        this.photo = photo;
    }

    public Assemblypic() {

    }

    public String getPhoto_late() {
        return photo_late;
    }

    public void setPhoto_late(String photo_late) {
        this.photo_late = photo_late;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    private String photo;
}
