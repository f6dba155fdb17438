// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddInteraction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerFor360;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeListData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeSelectData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPartnerDetails;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MergePoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartners;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPoi;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompaniesBatch;

import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerCompanyConnectionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerCompanyConnectionSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;
import solutions.lunalabs.hermes.transport.company.PoiDtoRequest;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;
import solutions.lunalabs.hermes.transport.customer.BatchCompanyImportDtoRequest;
import solutions.lunalabs.hermes.transport.crm.CrmDtoRequest;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;
import solutions.lunalabs.hermes.transport.customer.BatchCompanyImportDtoResponse;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Companies and points of interest. A company's overview holds the transactions, projects and
 * points of interest that refer to it, and its customer connections, as a customer's 360 holds
 * its own, named by the company and customer as stored now. The batch import by VAT numbers has no company registry to look numbers up in, so
 * it gives the asked roles to the stored companies of those numbers (tax id or tax number) and
 * names the numbers that no stored company, or more than one, has. Merging two points of interest
 * keeps the main one, as edited, and points every stored reference to the other one at it; the
 * search names each point's owner. CRM:
 * each stored company and customer is a partner (made when partners are read), whose details hold
 * its name and address and the interactions that refer to it; a new interaction is the caller's.
 */
final class CompanyOperations {

    private CompanyOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        for (Class<?> reads : List.of(GetNativeListData.class, GetNativeSelectData.class, SearchPartners.class)) {
            Operation read = ops.getOrDefault(reads, Call::generic);
            ops.put(reads, call -> {
                if (reads == SearchPartners.class || call.keys().contains(NativeType.PARTNER.name())) {
                    partners(call.store());
                }
                return read.answer(call);
            });
        }
        ops.put(GetPartnerDetails.class, call -> {
            CrmDtoResponse res = (CrmDtoResponse) call.generic();
            PartnerDto partner = res.getPartnerDetails() != null ? res.getPartnerDetails().getPartner() : null;
            if (partner != null) {
                PartnerSimpleDto simple = call.store().copy(partner, PartnerSimpleDto.class);
                PartnerDtoUtil.mapToSimple(partner, simple);
                IAddress address = PartnerDtoUtil.getAddressObject(partner);
                simple.setAddressDto(address != null ? call.store().copy(address, AddressDto.class) : null);
                res.getPartnerDetails().setPartnerSimple(simple);
            }
            return res;
        });
        ops.put(AddInteraction.class, call -> {
            InteractionDto interaction = call.request() instanceof CrmDtoRequest r ? r.getInteraction() : null;
            if (interaction != null) {
                interaction.setCreatedAt(ZonedDateTime.now());
                interaction.setCreator(call.user());
            }
            return call.generic();
        });
        ops.put(GetCompany.class, call -> {
            CompanyDtoResponse res = (CompanyDtoResponse) call.generic();
            CompanyDto company = res.getCompany();
            if (company != null && company.getGuid() != null) {
                company.setTransactions(referring(call.store(), call.server().mapper(), company.getGuid(), TransactionDto.class));
                company.setProjects(referring(call.store(), call.server().mapper(), company.getGuid(), ProjectSimpleDto.class));
                res.setPointsOfInterest(referring(call.store(), call.server().mapper(), company.getGuid(), PointOfInterestSimpleDto.class));
                company.setCustomerConnections(connections(call.store(), company.getGuid()));
            }
            return res;
        });
        Operation read360 = ops.getOrDefault(GetCustomerFor360.class, Call::generic);
        ops.put(GetCustomerFor360.class, call -> {
            Customer360DtoResponse res = (Customer360DtoResponse) read360.answer(call);
            if (res.getCustomer() != null && res.getCustomer().getGuid() != null) {
                res.setCompanyConnections(connections(call.store(), res.getCustomer().getGuid()));
            }
            return res;
        });
        ops.put(UpdateCompaniesBatch.class, call -> {
            BatchCompanyImportDtoRequest req = (BatchCompanyImportDtoRequest) call.request();
            BatchCompanyImportDtoResponse res = new BatchCompanyImportDtoResponse();
            res.setOkVatNumbers(new ArrayList<>());
            res.setNoEntryForThisVat(new ArrayList<>());
            res.setMultipleResultsForThisVat(new ArrayList<>());
            for (String vat : req != null && req.getVatNumbers() != null ? req.getVatNumbers() : List.<String>of()) {
                List<CompanyDto> found = call.store().all(CompanyDto.class).stream()
                        .filter(c -> sameNumber(vat, c.getTaxId()) || sameNumber(vat, c.getDavcna())).toList();
                if (found.size() == 1) {
                    CompanyDto company = found.get(0);
                    company.setIsCustomer(req.isCustomer() || Boolean.TRUE.equals(company.getIsCustomer()));
                    company.setIsSupplier(req.isSupplier() || Boolean.TRUE.equals(company.getIsSupplier()));
                    company.setIsManufacturer(req.isManufacturer() || Boolean.TRUE.equals(company.getIsManufacturer()));
                    call.store().put(company);
                    res.getOkVatNumbers().add(vat);
                } else {
                    (found.isEmpty() ? res.getNoEntryForThisVat() : res.getMultipleResultsForThisVat()).add(vat);
                }
            }
            return res;
        });
        ops.put(SearchPoi.class, call -> {
            // each point names its stored owner, by the owner's name as stored now
            PoiDtoResponse res = (PoiDtoResponse) call.generic();
            for (PointOfInterestSimpleDto point : res.getPoints()) {
                if (call.store().get(point.getGuid()) instanceof PointOfInterestDto stored && stored.getOwner() != null) {
                    Object owner = call.store().get(stored.getOwner().getGuid());
                    point.setOwnerString(StringUtils.getPersonName(owner instanceof IPerson p ? p : stored.getOwner()));
                }
            }
            return res;
        });
        ops.put(MergePoi.class, call -> {
            PoiDtoResponse res = new PoiDtoResponse();
            PoiDtoRequest req = (PoiDtoRequest) call.request();
            UUID main = req != null ? req.getMainPoiGuid() : null;
            UUID merged = req != null ? req.getPoiToMergeGuid() : null;
            if (main == null || merged == null || main.equals(merged) || call.store().get(main) == null || !call.store().remove(merged)) {
                return res;
            }
            if (req.getPointOfInterest() != null) {
                req.getPointOfInterest().setGuid(main);
                call.store().put(req.getPointOfInterest());
            }
            repoint(call.store(), call.server().mapper(), merged, call.store().get(main));
            res.setPointOfInterestDto(call.store().copy(call.store().get(main), PointOfInterestDto.class));
            return res;
        });
    }

    /** A partner for each stored company and customer that has none, and their names kept as the company's or customer's. */
    private static void partners(Store store) {
        List<PartnerDto> partners = store.all(PartnerDto.class);
        for (CompanySimpleDto company : store.all(CompanySimpleDto.class)) {
            PartnerDto partner = partners.stream().filter(p -> p.getCompany() != null && company.getGuid().equals(p.getCompany().getGuid()))
                    .findFirst().orElseGet(PartnerDto::new);
            partner.setCompany(company);
            store.put(named(partner));
        }
        for (CustomerSimpleDto customer : store.all(CustomerSimpleDto.class)) {
            PartnerDto partner = partners.stream().filter(p -> p.getCustomer() != null && customer.getGuid().equals(p.getCustomer().getGuid()))
                    .findFirst().orElseGet(PartnerDto::new);
            partner.setCustomer(customer);
            store.put(named(partner));
        }
    }

    private static PartnerDto named(PartnerDto partner) {
        partner.setName(PartnerDtoUtil.getName(partner));
        if (partner.getCreatedAt() == null) {
            partner.setCreatedAt(ZonedDateTime.now());
        }
        return partner;
    }

    /**
     * The stored customer connections of the company or customer of this guid, with the company's
     * guid and name and the customer's name and e-mail as stored now.
     */
    private static List<CustomerCompanyConnectionSimpleDto> connections(Store store, UUID guid) {
        List<CustomerCompanyConnectionSimpleDto> result = new ArrayList<>();
        for (CustomerCompanyConnectionDto connection : store.all(CustomerCompanyConnectionDto.class)) {
            UUID company = connection.getCompany() != null ? connection.getCompany().getGuid() : null;
            UUID customerGuid = connection.getCustomer() != null ? connection.getCustomer().getGuid() : null;
            if (guid.equals(company) || guid.equals(customerGuid)) {
                CustomerSimpleDto customer = Optional.ofNullable(StockOperations.find(store, CustomerSimpleDto.class, customerGuid)).orElse(connection.getCustomer());
                CustomerCompanyConnectionSimpleDto simple = store.copy(connection, CustomerCompanyConnectionSimpleDto.class);
                simple.setCompanyId(company);
                simple.setCompanyName(StringUtils.getPersonName(StockOperations.find(store, CompanySimpleDto.class, company)));
                simple.setCustomerName(StringUtils.getPersonName(customer));
                simple.setCustomerMail(customer != null ? customer.getMail() : null);
                result.add(simple);
            }
        }
        return result;
    }

    private static boolean sameNumber(String a, String b) {
        return a != null && b != null && !a.isBlank() && a.replaceAll("\\s", "").equalsIgnoreCase(b.replaceAll("\\s", ""));
    }

    /** The stored items of the type (as stored, under any variant) that refer to the item with this guid. */
    private static <T extends BaseDtoModel> List<T> referring(Store store, ObjectMapper mapper, UUID guid, Class<T> type) {
        return store.all(type).stream().filter(item -> !guid.equals(item.getGuid())
                && refers(mapper.valueToTree(store.get(item.getGuid())), guid.toString())).toList();
    }

    private static boolean refers(JsonNode node, String guid) {
        if (node.isTextual()) {
            return guid.equals(node.asText());
        }
        for (JsonNode child : node) {
            if (refers(child, guid)) {
                return true;
            }
        }
        return false;
    }

    /** Points every stored reference to the item of guid from (an object of it, or its guid) at the item to. */
    private static void repoint(Store store, ObjectMapper mapper, UUID from, BaseDtoModel to) throws Exception {
        ObjectNode target = mapper.valueToTree(to);
        for (BaseDtoModel shallow : store.all(BaseDtoModel.class)) {
            BaseDtoModel item = store.get(shallow.getGuid());
            JsonNode tree = mapper.valueToTree(item);
            if (repoint(tree, from.toString(), target)) {
                store.put(mapper.treeToValue(tree, item.getClass()));
            }
        }
    }

    private static boolean repoint(JsonNode node, String from, ObjectNode to) {
        boolean changed = false;
        if (node instanceof ObjectNode o && from.equals(o.path("guid").asText())) {
            // an object of the merged item: the kept item's values, in the fields that this object has
            List<String> names = new ArrayList<>();
            o.fieldNames().forEachRemaining(names::add);
            names.stream().filter(to::has).forEach(n -> o.set(n, to.get(n).deepCopy()));
            return true;
        }
        if (node instanceof ObjectNode o) {
            List<String> names = new ArrayList<>();
            o.fieldNames().forEachRemaining(names::add);
            for (String name : names) {
                if (from.equals(o.get(name).asText())) {
                    o.set(name, new TextNode(to.path("guid").asText()));
                    changed = true;
                } else {
                    changed |= repoint(o.get(name), from, to);
                }
            }
        } else if (node instanceof ArrayNode a) {
            for (int i = 0; i < a.size(); i++) {
                if (from.equals(a.get(i).asText())) {
                    a.set(i, new TextNode(to.path("guid").asText()));
                    changed = true;
                } else {
                    changed |= repoint(a.get(i), from, to);
                }
            }
        }
        return changed;
    }
}
