/*
 * Bundles a title with three string lists: images, tags and items. Each list is stored as passed
 * in and returned by its getter without copying, so changes made through any reference to a list
 * are seen by this holder.
 */
package com.pelbetra.huiaj.event;

import java.util.ArrayList;

public class ListHolder {
  private String title;
  private ArrayList<String> images;
  private ArrayList<String> tags;
  private ArrayList<String> items;
  public ListHolder(String title,ArrayList<String> images,ArrayList<String> tags,ArrayList<String> items){
    this.title=title;
    this.images=images;
    this.tags=tags;
    this.items=items;
  }
  public String getTitle(){
    return this.title;
  }
  public ArrayList<String> getImages(){
    return this.images;
  }
  public ArrayList<String> getTags(){
    return this.tags;
  }
  public ArrayList<String> getItems(){
    return this.items;
  }
}
