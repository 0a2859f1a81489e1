package app.itemlist;

/**
 * The injector type of ItemListFragment in the fragment component. It declares no members: the component
 * is cast to it and then to the component class, whose bindings fill the fragment's fields.
 */
public interface ItemListFragmentComponent {
}
