/*
 * Field-by-field helpers that overwrite an existing destination object from a source, plus
 * in-memory deep cloning through Java serialization. The typed copy methods assign values
 * directly; the Place and Warehouse copies share copyAddress for their address block, and the
 * construction-site copy turns nested DTO references into entities through a supplied Dozer
 * Mapper. deepClone round-trips an object through a byte buffer, and deepCloneList appends one
 * clone per element to a list the caller owns. Cloning failures are logged rather than thrown, so
 * callers see a null clone or a partly filled list instead of an exception.
 */
package solutions.lunalabs.blagajna.util;

import com.github.dozermapper.core.Mapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.EducationDegree;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.project.AdministrativeOffice;
import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.blagajna.model.project.ConstructionType;
import solutions.lunalabs.blagajna.model.project.Project;
import solutions.lunalabs.blagajna.model.project.StructureClassification;
import solutions.lunalabs.blagajna.model.project.constructionsitediary.ConDiary;
import solutions.lunalabs.blagajna.model.scheduler.Place;
import solutions.lunalabs.blagajna.model.stock.Warehouse;
import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;

/**
 * Lombok generates the static log field used by both cloning methods.
 */
@Slf4j
public class CopyUtil {

    /**
     * Overwrites thirteen address properties on target, nulls included, and touches nothing else.
     * Both coordinate pairs are copied independently: the api lon/lat values and
     * longitude/latitude.
     */
    public static void copyAddress(IAddress source, IAddress target) {
        target.setCity(source.getCity());
        target.setStreet(source.getStreet());
        target.setHouseNumber(source.getHouseNumber());
        target.setPostCode(source.getPostCode());
        target.setCountry(source.getCountry());
        target.setCountryCode(source.getCountryCode());
        target.setApiLon(source.getApiLon());
        target.setApiLat(source.getApiLat());
        target.setApartment(source.getApartment());
        target.setCadastralNumber(source.getCadastralNumber());
        target.setPropertyNumber(source.getPropertyNumber());
        target.setLongitude(source.getLongitude());
        target.setLatitude(source.getLatitude());
    }

    /**
     * Copies the name, notes, capacity, opening times, per-weekday open flags and active flag,
     * then the address through copyAddress; any Place property not set here keeps dest's existing
     * value.
     */
    public static void copy(Place source, Place dest) {
        dest.setName(source.getName());
        dest.setNotes(source.getNotes());
        dest.setCapacity(source.getCapacity());
        dest.setOpenHour(source.getOpenHour());
        dest.setOpenMinute(source.getOpenMinute());
        dest.setCloseHour(source.getCloseHour());
        dest.setCloseMinute(source.getCloseMinute());
        dest.setOpenMonday(source.getOpenMonday());
        dest.setOpenTuesday(source.getOpenTuesday());
        dest.setOpenWednesday(source.getOpenWednesday());
        dest.setOpenThursday(source.getOpenThursday());
        dest.setOpenFriday(source.getOpenFriday());
        dest.setOpenSaturday(source.getOpenSaturday());
        dest.setOpenSunday(source.getOpenSunday());
        dest.setActive(source.getActive());
        CopyUtil.copyAddress(source, dest);
    }

    /**
     * Unlike the Place copy, the identifier is copied too, so dest takes on source's identifier
     * along with name, capacity, address and active flag.
     */
    public static void copy(Warehouse source, Warehouse dest) {

        dest.setIdentifier(source.getIdentifier());
        dest.setName(source.getName());
        dest.setCapacity(source.getCapacity());
        CopyUtil.copyAddress(source, dest);
        dest.setActive(source.getActive());
    }

    /**
     * Scalar fields are assigned straight from the DTO, while each nested reference is converted
     * to a new entity instance with mapper.map; a reference that is null in the DTO generally
     * leaves dest's current reference in place.
     */
    public static void copy(ConstructionSiteDto source, ConstructionSite dest, Mapper mapper) {
        dest.setName(source.getName());
        dest.setDescription(source.getDescription());
        // ConstructionSiteUtil compares start with the current time, so this value drives the
        // site's derived status.
        dest.setStart(source.getStart());
        dest.setDeadline(source.getDeadline());
        if(source.getSiteManager() != null){
            dest.setSiteManager(mapper.map(source.getSiteManager(), Employee.class));
        }
        if (source.getProject() != null) {
            dest.setProject(mapper.map(source.getProject(), Project.class));
        }
        if (source.getStructureClassification() != null) {
            dest.setStructureClassification(mapper.map(source.getStructureClassification(), StructureClassification.class));
        }
        dest.setStreet(source.getStreet());
        dest.setHouseNumber(source.getHouseNumber());
        dest.setApartment(source.getApartment());
        dest.setCity(source.getCity());
        dest.setPostCode(source.getPostCode());
        dest.setCountry(source.getCountry());
        dest.setCountryCode(source.getCountryCode());
        dest.setCadastralNumber(source.getCadastralNumber());
        dest.setPropertyNumber(source.getPropertyNumber());
        dest.setLongitude(source.getLongitude());
        dest.setLatitude(source.getLatitude());
        if (source.getConstructionType() != null) {
            dest.setConstructionType(mapper.map(source.getConstructionType(), ConstructionType.class));
        }
        // Investor company and investor customer are explicitly set to null when the DTO has none,
        // so these two links are removed by the update, whereas the other references keep their
        // previous value.
        if (source.getInvestorCompany() != null) {
            dest.setInvestorCompany(mapper.map(source.getInvestorCompany(), Company.class));
        }else{
            dest.setInvestorCompany(null);
        }
        // The free-text name is copied independently of the linked entity, so a name without a
        // company, or a company without a name, is stored exactly as given.
        dest.setInvestorCompanyName(source.getInvestorCompanyName());
        if (source.getInvestorCustomer() != null) {
            dest.setInvestorCustomer(mapper.map(source.getInvestorCustomer(), Customer.class));
        }else{
            dest.setInvestorCustomer(null);
        }
        dest.setInvestorCustomerName(source.getInvestorCustomerName());
        dest.setContractorName(source.getContractorName());
        if (source.getWorkManager() != null) {
            dest.setWorkManager(mapper.map(source.getWorkManager(), Employee.class));
        }
        dest.setWorkManagerName(source.getWorkManagerName());
        if (source.getSiteManager() != null) {
            dest.setSiteManager(mapper.map(source.getSiteManager(), Employee.class));
        }
        dest.setSiteManagerName(source.getSiteManagerName());
        dest.setConstructionWorkManagerName(source.getConstructionWorkManagerName());
        dest.setEngineeringWorkManagerName(source.getEngineeringWorkManagerName());
        dest.setElectricalEngWorkManagerName(source.getElectricalEngWorkManagerName());
        dest.setTelecomWorkManagerName(source.getTelecomWorkManagerName());
        dest.setTechnologyAreaWorkManagerName(source.getTechnologyAreaWorkManagerName());
        dest.setConstructionPermProjectData(source.getConstructionPermProjectData());
        if (source.getConstructionPermPublisher() != null) {
            dest.setConstructionPermPublisher(mapper.map(source.getConstructionPermPublisher(), AdministrativeOffice.class));
        }
        dest.setConstructionPermNumber(source.getConstructionPermNumber());
        dest.setConstructionPermDate(source.getConstructionPermDate());
        dest.setExecutionProjectData(source.getExecutionProjectData());
        if (source.getSupervisorCompany() != null) {
            dest.setSupervisorCompany(mapper.map(source.getSupervisorCompany(), Company.class));
        }
        dest.setSupervisorCompanyName(source.getSupervisorCompanyName());
        // The supervisor value itself is copied as-is, but its title is converted to an
        // EducationDegree entity and left unchanged when the DTO has no title.
        dest.setResponsibleSupervisor(source.getResponsibleSupervisor());
        if (source.getResponsibleSupervisorTitle() != null) {
            dest.setResponsibleSupervisorTitle(mapper.map(source.getResponsibleSupervisorTitle(), EducationDegree.class));
        }
        dest.setConstructionWorkSupervisorName(source.getConstructionWorkSupervisorName());
        dest.setEngineeringWorkSupervisorName(source.getEngineeringWorkSupervisorName());
        dest.setElectricalEngWorkSupervisorName(source.getElectricalEngWorkSupervisorName());
        dest.setTelecomWorkSupervisorName(source.getTelecomWorkSupervisorName());
        dest.setTechnologyAreaWorkSupervisorName(source.getTechnologyAreaWorkSupervisorName());
        dest.setCulturalHeritageOfficeData(source.getCulturalHeritageOfficeData());
        dest.setResponsibleArcheologist(source.getResponsibleArcheologist());
        dest.setHandoverDate(source.getHandoverDate());
        // Each signer or accountant entity is mapped only when present, while the matching name
        // field beside it is always overwritten, even with null.
        if (source.getDiarySigner() != null) {
            dest.setDiarySigner(mapper.map(source.getDiarySigner(), Employee.class));
        }
        dest.setDiarySignerName(source.getDiarySignerName());
        if (source.getBookAccountant() != null) {
            dest.setBookAccountant(mapper.map(source.getBookAccountant(), Employee.class));
        }
        dest.setBookAccountantName(source.getBookAccountantName());
        dest.setSecurityPlanNumber(source.getSecurityPlanNumber());
        dest.setSecurityContractor(source.getSecurityContractor());
        dest.setSecurityCoordinator(source.getSecurityCoordinator());
    }

    /**
     * Overwrites site name, date, start and end time, signer, supervisor, site manager, weather
     * values, worker fields, messages and status with source's values, nulls included; fields not
     * listed keep dest's values.
     */
    public static void copy(ConDiary source, ConDiary dest) {

        dest.setSiteName(source.getSiteName());
        dest.setDate(source.getDate());
        dest.setStartTime(source.getStartTime());
        dest.setEndTime(source.getEndTime());
        dest.setSigner(source.getSigner());
        dest.setSupervisor(source.getSupervisor());
        dest.setSiteManager(source.getSiteManager());
        dest.setWeatherMorning(source.getWeatherMorning());
        dest.setWeatherMidday(source.getWeatherMidday());
        dest.setWeatherAfternoon(source.getWeatherAfternoon());
        dest.setContractorWorkers(source.getContractorWorkers());
        dest.setHiredWorkers(source.getHiredWorkers());
        dest.setSubcontractorWorkers(source.getSubcontractorWorkers());
        dest.setMessages(source.getMessages());
        dest.setStatus(source.getStatus());
    }

    /**
     * Appends a clone of each element to destinationList without clearing it first. Because
     * deepClone returns null on failure, a source [a, b] where b cannot be serialized leaves the
     * destination with [clone of a, null] rather than aborting.
     */
    public static <T> void deepCloneList(List<T> sourceList, List<T> destinationList) {

        try {

            // The (T) cast is unchecked, so a clone whose runtime type differs from T is not
            // detected here but only where the element is later read.
            for (Object point:sourceList) {
                destinationList.add((T)deepClone(point));
            }

        }catch (Exception e) {
            // Reached for failures outside deepClone, such as a null sourceList or a destination
            // list that rejects add; the loop stops, elements appended before the failure stay in
            // destinationList, and nothing is rethrown.
            log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Writes sourceObject with Java serialization into an in-memory byte array and reads it back,
     * producing a separate copy of the whole reachable graph, which therefore must be Serializable
     * throughout. Any failure, such as a NotSerializableException, is logged and null is returned,
     * so a null result means either a null input or a failed clone.
     */
    public static <T> Object deepClone(Object sourceObject){

        try{

            ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
            ObjectOutputStream ooStream = new ObjectOutputStream(baoStream);
            ooStream.writeObject(sourceObject);
            ByteArrayInputStream baiStream = new ByteArrayInputStream(baoStream.toByteArray());
            ObjectInputStream oiStream = new ObjectInputStream(baiStream);
            // Deserialization rebuilds the graph in one pass, so objects shared inside the source
            // are also shared within the clone, yet none are shared with the source.
            return oiStream.readObject();

        }catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }

        // Reached only after an exception was caught and logged above.
        return null;
    }
}
