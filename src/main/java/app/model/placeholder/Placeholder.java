/*
 * Declares an empty class with no fields, no methods and no declared constructor.
 */
package app.model.placeholder;

public class Placeholder {
}
