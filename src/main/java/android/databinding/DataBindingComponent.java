/*
 * Empty interface; the mappers pass it unchanged into binding constructors.
 */
package android.databinding;

public interface DataBindingComponent {
}
