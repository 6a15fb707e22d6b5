/*
 * Declares an empty public class with no members of its own.
 */
package kr.co.lanretra.quickvpngate;

public class DataBindingInfo {
}
