/*
 * Builds the GET path for the column layout of a native list, keyed by the NativeType enum's
 * constant name.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListLayout;

public class GetNativeLayoutColumns extends GetSyncer<NativeListLayout> {

    private final NativeType nativeType;
    
    public GetNativeLayoutColumns(NativeType nativeType) {
        this.nativeType = nativeType;
    }
    
    
    @Override
    protected String getUrlExtension() {
        // name() returns the declared constant name, and a null nativeType throws
        // NullPointerException when the path is built.
        return "native/get_native_layout_columns/" + nativeType.name();
    }

}
