/*
 * Generic base for code-list searches: each subclass names a CodeListType and its DTO type T, and
 * all of them share one endpoint and one request shape. The response type is CodeListDtoResponse,
 * whose items arrive as a Base64 string. After the response is received, afterResponseReceived
 * decodes that string to JSON bytes and reads them as a List of T, using the class taken from the
 * subclass's generic superclass. It then stores the list back on the response, and any read
 * failure surfaces as an IllegalArgumentException.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.Base64;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Slf4j
public abstract class SearchCodeLists<T extends BaseDtoModel> extends AbstractSyncer<CodeListDtoRequest, CodeListDtoResponse> {

    private final String search;
    private final PageInfo pageInfo;
    private final Boolean onlyActive;

    public SearchCodeLists(String search, PageInfo pageInfo, Boolean onlyActive) {
        this.search = search;
        this.pageInfo = pageInfo;
        this.onlyActive = onlyActive;
    }

    @Override
    protected String getUrlExtension() {
        return "code_lists/search_code_lists";
    }

    @Override
    protected CodeListDtoRequest getRequestObject() {
        CodeListDtoRequest req = new CodeListDtoRequest();
        req.setCodeListType(this.getCodeListType());
        req.setSearchString(this.search);
        req.setPageInfo(this.pageInfo);
        req.setOnlyActive(this.onlyActive);
        return req;
    }

    @Override
    protected void afterResponseReceived(CodeListDtoResponse responseObject) {
        // The parent hook runs first; only then are the items decoded and replaced.
        super.afterResponseReceived(responseObject);
        try {
            // Overwrites the response's items with the typed list; an IOException from reading the
            // JSON is logged and then rethrown unchecked, keeping the original as its cause.
            responseObject.setItems(this.decodeObject(responseObject.getItemsBase64()));
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
            throw new IllegalArgumentException("Returned type is not correct: " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Creates list of expected CodeListModel based on base64 string returned from codelist endpoint. This string is
     * expected to be base64 encoded json of a list of CodeListModel.
     *
     * @param notDecodedBase64String json string
     * @return list of CodeListModels
     * @throws IOException in case of problems during decoding or en-casting
     */
    private List<T> decodeObject(String notDecodedBase64String) throws IOException {
        // Base64.getDecoder uses the basic alphabet. Malformed input throws
        // IllegalArgumentException and null throws NullPointerException, and neither is caught by
        // the IOException handler in afterResponseReceived.
        byte[] decoded = Base64.getDecoder().decode(notDecodedBase64String);
        // Builds a List-of-T type so Jackson creates T instances; for example, SearchBanks yields
        // a List of BankDto rather than generic maps.
        CollectionType typeReference = TypeFactory.defaultInstance().constructCollectionType(List.class, this.getConcreteResponseType());
        return StaticObjectMapper.getObjectMapper().readValue(decoded, typeReference);
    }

    /**
     * This method retrieves class of T from this abstract class.
     *
     * @return concrete class of T. Expected to be CodeListModel not abstract model!!
     */
    protected Class<T> getConcreteResponseType() {
        // Only direct subclasses can be resolved here. A class two levels down, such as a subclass
        // of SearchBanks, has SearchBanks as its superclass and is rejected unless it overrides
        // this method.
        if (!this.getClass().getSuperclass().equals(SearchCodeLists.class)) {
            throw new IllegalArgumentException("You should override this method in case of multiple abstract classes!" +
                " Look at the example in GetSyncer.java how this is used. Conflicting class: " + this.getClass());
        }
        // For SearchBanks the generic superclass is SearchCodeLists<BankDto>, so the first type
        // argument is BankDto.class.
        return (Class<T>) ((ParameterizedTypeImpl) this.getClass()
            .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    protected Class<CodeListDtoResponse> getResponseType() {
        return CodeListDtoResponse.class;
    }

    protected abstract CodeListType getCodeListType();

}
