/*
 * Describes the columns and associations of ProcessActionDetails as typed Querydsl path objects,
 * so queries and predicates can refer to them without string property names. Scalar columns such
 * as lbl, mandatory, seqNo and the type enum are built in field initializers. The fields copied
 * from QBaseModel and every association path are set in the last constructor, which all other
 * constructors chain to. Whether each association path exists depends on the PathInits passed in:
 * an association not marked as initialized is left null, so navigating through it throws a
 * NullPointerException instead of producing a join.
 */
package solutions.lunalabs.blagajna.model.process;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.actions.QPADAddress;
import solutions.lunalabs.blagajna.model.process.actions.QPADCheckbox;
import solutions.lunalabs.blagajna.model.process.actions.QPADDate;
import solutions.lunalabs.blagajna.model.process.actions.QPADDateTime;
import solutions.lunalabs.blagajna.model.process.actions.QPADDropdown;
import solutions.lunalabs.blagajna.model.process.actions.QPADEmail;
import solutions.lunalabs.blagajna.model.process.actions.QPADEntity;
import solutions.lunalabs.blagajna.model.process.actions.QPADGpsCapture;
import solutions.lunalabs.blagajna.model.process.actions.QPADGpsNavigation;
import solutions.lunalabs.blagajna.model.process.actions.QPADImage;
import solutions.lunalabs.blagajna.model.process.actions.QPADNumber;
import solutions.lunalabs.blagajna.model.process.actions.QPADPhoneNumber;
import solutions.lunalabs.blagajna.model.process.actions.QPADRadio;
import solutions.lunalabs.blagajna.model.process.actions.QPADSeekbar;
import solutions.lunalabs.blagajna.model.process.actions.QPADString;
import solutions.lunalabs.blagajna.model.process.actions.QPADTime;

/**
 * QProcessActionDetails is a Querydsl query type for ProcessActionDetails
 */
public class QProcessActionDetails extends EntityPathBase<ProcessActionDetails> {

    /**
     * Query types are Serializable through EntityPathBase, and this fixed value keeps serialized
     * instances of this class compatible.
     */
    private static final long serialVersionUID = 1142354539L;

    /**
     * DIRECT2 marks direct associations and their own direct associations for initialization, two
     * levels deep; it is the setting root instances of this type start from.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with the variable name processActionDetails; a query that needs this
     * entity twice, such as a self-join, must create a second instance with a different variable
     * name.
     */
    public static final QProcessActionDetails processActionDetails = new QProcessActionDetails("processActionDetails");

    /**
     * Path view of the superclass fields; createdAt, guid, updatedAt and version are the same path
     * objects taken from it, so both spellings refer to one column.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Like the other PAD* associations, this is null unless the PathInits given to the constructor
     * include address.
     */
    public final QPADAddress address;

    public final QPADCheckbox checkbox;

    public final ComparablePath<java.util.UUID> contextId = createComparable("contextId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt;

    public final QPADDate date;

    public final QPADDateTime datetime;

    public final QPADDropdown dropdown;

    public final QPADEmail email;

    public final QPADEntity entity;

    public final QPADGpsCapture gpsCapture;

    public final QPADGpsNavigation gpsNavigation;

    //inherited
    public final ComparablePath<java.util.UUID> guid;

    public final QPADImage image;

    public final StringPath lbl = createString("lbl");

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final QPADNumber number;

    public final QPADPhoneNumber phoneNumber;

    /**
     * Association to the owning action; with the default INITS on a root instance it is built, and
     * so is one further level of its own associations.
     */
    public final QProcessAction processAction;

    public final EnumPath<solutions.lunalabs.hermes.enums.ProcessActionDetailsType> processActionDetailsType = createEnum("processActionDetailsType", solutions.lunalabs.hermes.enums.ProcessActionDetailsType.class);

    public final QPADRadio radio;

    public final QPADSeekbar seekbar;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    public final QPADString string;

    public final QPADTime time;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt;

    //inherited
    public final NumberPath<Integer> version;

    public QProcessActionDetails(String variable) {
        // Root constructor: the variable name becomes the query alias, and INITS decides which
        // associations get path objects.
        this(ProcessActionDetails.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessActionDetails(Path<? extends ProcessActionDetails> path) {
        // PathInits.getFor returns INITS only when the metadata is a root and a shallower setting
        // for nested paths, so fewer associations are initialized there.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessActionDetails(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessActionDetails(PathMetadata metadata, PathInits inits) {
        this(ProcessActionDetails.class, metadata, inits);
    }

    public QProcessActionDetails(Class<? extends ProcessActionDetails> type, PathMetadata metadata, PathInits inits) {
        // Field initializers such as _super run only after this call returns, so the inherited
        // paths below can be copied from _super.
        super(type, metadata, inits);
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
        // inits.get passes the nested setting one level down; for example, with DIRECT2 at the
        // root, the address path is built and its own associations are initialized one more level.
        this.address = inits.isInitialized("address") ? new QPADAddress(forProperty("address"), inits.get("address")) : null;
        this.checkbox = inits.isInitialized("checkbox") ? new QPADCheckbox(forProperty("checkbox"), inits.get("checkbox")) : null;
        this.date = inits.isInitialized("date") ? new QPADDate(forProperty("date"), inits.get("date")) : null;
        this.datetime = inits.isInitialized("datetime") ? new QPADDateTime(forProperty("datetime"), inits.get("datetime")) : null;
        this.dropdown = inits.isInitialized("dropdown") ? new QPADDropdown(forProperty("dropdown"), inits.get("dropdown")) : null;
        this.email = inits.isInitialized("email") ? new QPADEmail(forProperty("email"), inits.get("email")) : null;
        this.entity = inits.isInitialized("entity") ? new QPADEntity(forProperty("entity"), inits.get("entity")) : null;
        this.gpsCapture = inits.isInitialized("gpsCapture") ? new QPADGpsCapture(forProperty("gpsCapture"), inits.get("gpsCapture")) : null;
        this.gpsNavigation = inits.isInitialized("gpsNavigation") ? new QPADGpsNavigation(forProperty("gpsNavigation"), inits.get("gpsNavigation")) : null;
        this.image = inits.isInitialized("image") ? new QPADImage(forProperty("image"), inits.get("image")) : null;
        this.number = inits.isInitialized("number") ? new QPADNumber(forProperty("number"), inits.get("number")) : null;
        this.phoneNumber = inits.isInitialized("phoneNumber") ? new QPADPhoneNumber(forProperty("phoneNumber"), inits.get("phoneNumber")) : null;
        this.processAction = inits.isInitialized("processAction") ? new QProcessAction(forProperty("processAction"), inits.get("processAction")) : null;
        this.radio = inits.isInitialized("radio") ? new QPADRadio(forProperty("radio"), inits.get("radio")) : null;
        this.seekbar = inits.isInitialized("seekbar") ? new QPADSeekbar(forProperty("seekbar"), inits.get("seekbar")) : null;
        this.string = inits.isInitialized("string") ? new QPADString(forProperty("string"), inits.get("string")) : null;
        this.time = inits.isInitialized("time") ? new QPADTime(forProperty("time"), inits.get("time")) : null;
    }

}
