package com.elvevia.mexikxtudio.model;

/**
 * One row of a list: its title, a line of info, the link it opens and its picture's address.
 */
public class ItemList {

    private final String titulo;
    private final String info;
    private final String link;
    private final String imgResource;

    public ItemList(String titulo, String info, String link, String imgResource) {
        this.titulo = titulo;
        this.info = info;
        this.link = link;
        this.imgResource = imgResource;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getInfo() {
        return info;
    }

    public String getLink() {
        return link;
    }

    public String getImgResource() {
        return imgResource;
    }
}
