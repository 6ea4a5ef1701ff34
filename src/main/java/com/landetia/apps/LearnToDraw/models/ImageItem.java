/*
 * Holds a named item whose map pairs numeric string keys with image values, and derives from it an
 * image list ordered by key, highest first. setList stores the map and rebuilds that list at once.
 * setListTemp only stores the map, so getImagesList keeps returning the old list until
 * setImagesListFromHashMap is called.
 */
package com.landetia.apps.LearnToDraw.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImageItem {

    private String name;
    /**
     * Keys must parse as integers for the list rebuild to work.
     */
    private HashMap<String, String> list;
    private List<String> imagesList;

    public ImageItem() {
    }

    public ImageItem(String name, HashMap<String, String> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, String> getList() {
        return list;
    }

    public void setList(HashMap<String, String> list) {

        this.list = list;
        if (list != null && list.size() > 0) {
            setImagesListFromHashMap();
        } else {
            imagesList = new ArrayList<>();
        }

    }

    /**
     * The derived image list is left unchanged here.
     */
    public void setListTemp(HashMap<String, String> list) {
        this.list = list;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    // Orders the values by their numeric keys, highest key first.
    public void setImagesListFromHashMap() {
        imagesList = new ArrayList<>();
        if (list != null) {
            // Keying by int makes the TreeMap sort numerically: "10" comes after "2", not before
            // it. Keys such as "01" and "1" map to the same int, so only one of their values is
            // kept.
            HashMap<Integer, String> tmp = new HashMap<>();

            for (Map.Entry<String, String> entry : list.entrySet()) {
                String key = entry.getKey();
                // A key that is not a plain integer throws NumberFormatException and stops the
                // rebuild.
                int keyInt = Integer.parseInt(key);
                tmp.put(keyInt, entry.getValue());
            }

            Map<Integer, String> sortedMap = new TreeMap<>(tmp);


            for (Map.Entry<Integer, String> entry2 : sortedMap.entrySet()) {
                imagesList.add(entry2.getValue());

            }
            // For example, {"2":"b","10":"a","1":"c"} sorts to c,b,a and is reversed to a,b,c.
            Collections.reverse(imagesList);
        }

    }
}
