package app.ui.viewmodel;

/**
 * The injector type of SelfieIntroFragment in the fragment component. It declares no members: the component
 * is cast to it and then to the component class, whose bindings fill the fragment's fields.
 */
public interface SelfieIntroFragmentComponent {
}
