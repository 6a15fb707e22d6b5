/*
 * Numbers five binding names; DataBinderMapperImpl.InnerBrLookup maps each number back to its
 * name.
 */
package kr.co.lanretra.quickvpngate;

public class BR {
  public static final int _all = 0;

  public static final int server = 1;

  public static final int serverList = 2;

  public static final int toolList = 3;

  public static final int tool = 4;
}
