package solutions.lunalabs.hermes.abstraction;

import java.util.List;

import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeFilter;

/**
 * Layout that supplies the NativeFilter and NativeColumn lists describing a native list view.
 */
public interface INativeLayout {
    List<NativeFilter> getFilters();
    List<NativeColumn> getColumns();
}
