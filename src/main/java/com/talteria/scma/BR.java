package com.talteria.scma;

/**
 * What the data binding compiler generates into the app: the ids of the variables that the
 * data-binding rows in app.databinding take (setVariable) and notify (notifyPropertyChanged).
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int drugItems = 2;

  public static final int prescriptionMetaData = 3;

  public static final int model = 4;
}
