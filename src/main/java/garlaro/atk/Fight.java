/*
 * Declares a public class with no fields, no methods and only the default constructor.
 */
package garlaro.atk;

public class Fight {

}
