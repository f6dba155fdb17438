/*
 * Checks what syncers build before a call. URL extensions come from constructor arguments, with an
 * optional query string. A search's setters fill the request DTO it returns. The response class is
 * read through reflection from AbstractSyncer's getResponseType, resolved from each syncer's type
 * arguments. A local helper unwraps reflection failures, so assertThrows sees the method's own
 * exception.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

/**
 * What a syncer sends: the endpoint path with its parameters, the request body built from its filters, and the type its response is read as.
 */
class SyncerRequestTest {

    /**
     * Fixed UUIDs keep the expected paths the same on every run.
     */
    private static final UUID A = UUID.fromString("00000000-0000-0000-0000-00000000000a");
    private static final UUID B = UUID.fromString("00000000-0000-0000-0000-00000000000b");

    @Test
    void pathCarriesTheArgumentsAndOptionalQuery() throws Exception {
        assertEquals("template_route/add_poi_to_template_route/" + A + "/" + B, new AddPoiToTemplateRoute(A, B).getUrlExtension());
        // The optional third argument is appended as a sequence query parameter rather than as
        // another path segment.
        assertEquals("template_route/add_poi_to_template_route/" + A + "/" + B + "?sequence=3", new AddPoiToTemplateRoute(A, B, 3).getUrlExtension());
        assertEquals("code_lists/delete_code_list_item/PDF_FORM/" + A, new DeletePdfForm(A).getUrlExtension());
        // A long argument is written as plain digits in the path.
        assertEquals("transaction/mark_transaction_as_paid/abc/1000", new MarkTransactionAsPaid("abc", 1000L).getUrlExtension());
        // The password is form-encoded: & becomes %26, space becomes + and = becomes %3D, so it
        // stays one parameter value. The null first argument adds nothing to the path.
        assertEquals("settings/validate_furs_keystore?password=p%26ss+w%3Drd", new ValidateFursKeystore(null, "p&ss w=rd").getUrlExtension());
    }

    @Test
    void searchFiltersGoIntoTheRequest() {
        PageInfo page = PageInfo.firstPage(20);
        SearchTransactionsPreview search = new SearchTransactionsPreview("ana", page);
        search.setStatus(TransactionStatus.FINISHED);
        // A single issued time fills only the finish of the issued date range and leaves the start
        // null.
        search.setIssuedTime(5000L);
        search.setCustomerId(A);

        TransactionDtoRequest request = search.getRequestObject();

        assertEquals("ana", request.getSearchString());
        assertEquals(page, request.getPageInfo());
        assertEquals(TransactionStatus.FINISHED, request.getTransactionStatus());
        assertEquals(5000L, request.getIssuedDateFinish());
        assertNull(request.getIssuedDateStart());
        assertEquals(A, request.getCustomerId());
        // A filter that was never set reaches the request as null.
        assertNull(request.getCompanyId());
    }

    private static Object responseType(AbstractSyncer<?, ?> syncer) throws Throwable {
        // getDeclaredMethod looks only at AbstractSyncer itself, so this finds the method whatever
        // the subclass is.
        Method method = AbstractSyncer.class.getDeclaredMethod("getResponseType");
        // setAccessible lets the call through whatever access modifier the method has.
        method.setAccessible(true);
        try {
            return method.invoke(syncer);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause turns the reflective wrapper back into the method's own
            // exception, such as the IllegalArgumentException expected below.
            throw e.getCause();
        }
    }

    @Test
    void responseTypeComesFromTheTypeArguments() throws Throwable {
        // A search may be built with a null page.
        assertEquals(CustomerDtoResponse.class, responseType(new SearchCustomers("x", null)));
        assertEquals(TemplateRouteDtoResponse.class, responseType(new AddPoiToTemplateRoute(A, B)));
        // The response class need not match the syncer's name: deleting a PDF form reads a
        // CodeListDtoResponse.
        assertEquals(CodeListDtoResponse.class, responseType(new DeletePdfForm(A)));
        // a subclass of a concrete syncer must name its response type itself
        assertThrows(IllegalArgumentException.class, () -> responseType(new SearchCustomers("x", null) { }));
    }
}
