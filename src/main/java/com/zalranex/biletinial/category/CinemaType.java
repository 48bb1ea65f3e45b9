/*
 * Maps each event category to a numeric id, a drawable icon and a display label. fromId resolves
 * an id back to its type, and labelOf builds on it.
 */
package com.zalranex.biletinial.category;

import com.DijitalSahne.Biletinial.R;

public enum CinemaType {
    Sinema(1, R.drawable.cinema, "Sinema"),
    Tiyatro(2, R.drawable.tiyatro, "Tiyatro"),
    Konser(3, R.drawable.konser, "Konser"),
    Spor(4, R.drawable.spor, "Spor"),
    Egitim(5, R.drawable.egitim, "Eğitim"),
    Eglence(6, R.drawable.eglence, "Eğlence"),
    Turlar(7, R.drawable.turlar, "Etkinlik"),
    Seminer(8, R.drawable.seminer, "Seminer"),
    Gosteri(9, R.drawable.gosteri, "Gösteri"),
    OperaBale(10, R.drawable.opera_bale, "Opera & Bale");

    private final int id;
    private final int iconRes;
    private final String label;

    CinemaType(int id, int iconRes, String label) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }

    public int getId() { return id; }
    public int getIconRes() { return iconRes; }
    public String getLabel() { return label; }

    /**
     * Scans all ten types for a matching id and falls back to Sinema when none matches. For
     * example, fromId(99) returns Sinema, so labelOf(99) gives "Sinema".
     */
    public static CinemaType fromId(int id) {
        for (CinemaType type : values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return Sinema;
    }

    public static String labelOf(int id) {
        CinemaType type = fromId(id);
        return type.getLabel();
    }
}
