/*
 * Declares six layouting strategy constants, carrying no data or behavior.
 */
package net.pelnono.sample.pos.datatypes;

@SuppressWarnings("all")
public enum LayoutingStrategies {
  Form2,
  
  Form3,
  
  Horizontal,
  
  Vertical,
  
  Grid,
  
  Css;
}
