/*
 * Saves the column layout of a native list view through AbstractSyncer, placing the columns in a
 * request built once at construction. The native type is not in the request body but is appended
 * to the path extension, so one class serves every NativeType.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.UpdateNativeListLayoutRequest;

public class UpdateNativeLayoutView extends AbstractSyncer<UpdateNativeListLayoutRequest, Object> {

    private final NativeType nativeType;
    private final UpdateNativeListLayoutRequest request = new UpdateNativeListLayoutRequest();

    public UpdateNativeLayoutView(NativeType nativeType, List<NativeColumn> nativeColumns) {
        this.nativeType = nativeType;
        request.setColumns(nativeColumns);
    }

    @Override
    protected String getUrlExtension() {
        // The enum's name() is appended after a slash. A null nativeType throws
        // NullPointerException here rather than in the constructor.
        return "native/update_native_layout_view/"+nativeType.name();
    }

    @Override
    protected UpdateNativeListLayoutRequest getRequestObject() {
        return request;
    }
}
