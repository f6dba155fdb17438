/*
 * Requests one page of data for a native selection list, using the same NativeListDataRequest
 * shape as the list-data syncer. The request is filled once in the constructor, and
 * getRequestObject returns that single object on every call. Only the endpoint path differs from
 * GetNativeListData.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.nativelayout.list.FilterSelection;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListData;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListDataRequest;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeSortInfo;

public class GetNativeSelectData extends AbstractSyncer<NativeListDataRequest, NativeListData> {

    /**
     * It is built once per syncer instance; to query another page or filter, create a new syncer.
     */
    private final NativeListDataRequest req = new NativeListDataRequest();
    
    public GetNativeSelectData(NativeType nativeType, String searchString, List<FilterSelection> filters,
            PageInfo pageInfo, NativeSortInfo sortInfo) {
        req.setNativeType(nativeType);
        req.setSearchString(searchString);
        req.setFilters(filters);
        req.setPageInfo(pageInfo);
        req.setSortInfo(sortInfo);
    }
    
    @Override
    protected String getUrlExtension() {
        return "native/get_native_select_data";
    }

    @Override
    protected NativeListDataRequest getRequestObject() {
        // The same instance is returned each time, so repeated calls carry the same query.
        return req;
    }

}
