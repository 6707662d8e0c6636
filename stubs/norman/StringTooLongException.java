// Stand-in for the maker's norman.StringTooLongException: a string longer than its field.
package norman;

public class StringTooLongException extends Exception {
	public StringTooLongException (String text) {
		super (text);
	}
}
