/*
 * Provides typed QueryDSL paths for ExeProcessDetail entities, so queries can filter, sort and
 * join on its properties without string property names. The static exeProcessDetail instance is
 * the default root; other roots come from the String constructor. Every constructor funnels into
 * the three-argument one, which uses a PathInits to decide which reference paths (the per-kind
 * detail paths such as address or checkbox, plus completedBy and exeProcessAction) are built and
 * which stay null. Fields marked inherited reuse the path objects held by _super, so both names
 * address the same property.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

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

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADAddress;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADCheckbox;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADDate;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADDateTime;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADDropdown;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADEmail;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADEntity;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADGpsCapture;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADGpsNavigation;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADImage;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADNumber;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADPhoneNumber;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADRadio;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADSeekbar;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADString;
import solutions.lunalabs.blagajna.model.process.executedprocess.actions.QExePADTime;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;

public class QExeProcessDetail extends EntityPathBase<ExeProcessDetail> {

    /**
     * Path objects are Serializable through EntityPathBase, so this pins their serial form.
     */
    private static final long serialVersionUID = 42364746L;

    /**
     * DIRECT2 initialises direct reference properties and their own references, two levels in
     * total. For example, exeProcessDetail.completedBy is built and its reference paths are built
     * too, but references one level below those are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias; expressions built on it render the variable name exeProcessDetail.
     */
    public static final QExeProcessDetail exeProcessDetail = new QExeProcessDetail("exeProcessDetail");

    public final QExePADAddress address;

    public final QExePADCheckbox checkbox;

    /**
     * Superclass view that shares this path's metadata. The inherited fields below read their
     * paths from it, and field initialisers run in textual order, so it must stay declared above
     * them.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * A Long number path, so comparisons use numeric operators such as gt or between rather than
     * date-time ones.
     */
    public final NumberPath<Long> completedAt = createNumber("completedAt", Long.class);

    public final QUser completedBy;

    public final ComparablePath<UUID> contextId = createComparable("contextId", UUID.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QExePADDate date;

    public final QExePADDateTime datetime;

    public final QExePADDropdown dropdown;

    public final QExePADEmail email;

    public final QExePADEntity entity;

    public final QExeProcessAction exeProcessAction;

    public final QExePADGpsCapture gpsCapture;

    public final QExePADGpsNavigation gpsNavigation;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QExePADImage image;

    public final StringPath lbl = createString("lbl");

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final QExePADNumber number;

    public final QExePADPhoneNumber phoneNumber;

    /**
     * Compared against ProcessActionDetailsType constants, for example
     * processActionDetailsType.eq(someType), and usable in ordering by the enum's mapped value.
     */
    public final EnumPath<ProcessActionDetailsType> processActionDetailsType = createEnum("processActionDetailsType", ProcessActionDetailsType.class);

    public final QExePADRadio radio;

    public final QExePADSeekbar seekbar;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    public final QExePADString string;

    public final QExePADTime time;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Creates a root under a chosen alias with full INITS. For example, new
     * QExeProcessDetail("d2") gives a second, independent reference for a self-join.
     */
    public QExeProcessDetail(String variable) {
        this(ExeProcessDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path of this entity type, keeping its runtime type and metadata.
     * PathInits.getFor selects the inits from where that path sits, applying INITS when it is a
     * root variable.
     */
    public QExeProcessDetail(Path<? extends ExeProcessDetail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Same as the Path form but with the entity class fixed to ExeProcessDetail.
     */
    public QExeProcessDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets a caller pass explicit inits, for example to initialise a reference chain deeper than
     * DIRECT2 allows.
     */
    public QExeProcessDetail(PathMetadata metadata, PathInits inits) {
        this(ExeProcessDetail.class, metadata, inits);
    }

    /**
     * All constructors end here. super must run first, because forProperty builds each child's
     * metadata from this path's metadata. A reference path is created only when inits marks that
     * property initialised, and it receives inits.get for that property, so the remaining depth
     * shrinks by one level per step. Any reference left null throws NullPointerException when
     * dereferenced in a query.
     */
    public QExeProcessDetail(Class<? extends ExeProcessDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.address = inits.isInitialized("address") ? new QExePADAddress(forProperty("address"), inits.get("address")) : null;
        this.checkbox = inits.isInitialized("checkbox") ? new QExePADCheckbox(forProperty("checkbox"), inits.get("checkbox")) : null;
        this.completedBy = inits.isInitialized("completedBy") ? new QUser(forProperty("completedBy"), inits.get("completedBy")) : null;
        this.date = inits.isInitialized("date") ? new QExePADDate(forProperty("date"), inits.get("date")) : null;
        this.datetime = inits.isInitialized("datetime") ? new QExePADDateTime(forProperty("datetime"), inits.get("datetime")) : null;
        this.dropdown = inits.isInitialized("dropdown") ? new QExePADDropdown(forProperty("dropdown"), inits.get("dropdown")) : null;
        this.email = inits.isInitialized("email") ? new QExePADEmail(forProperty("email"), inits.get("email")) : null;
        this.entity = inits.isInitialized("entity") ? new QExePADEntity(forProperty("entity"), inits.get("entity")) : null;
        this.exeProcessAction = inits.isInitialized("exeProcessAction") ? new QExeProcessAction(forProperty("exeProcessAction"), inits.get("exeProcessAction")) : null;
        this.gpsCapture = inits.isInitialized("gpsCapture") ? new QExePADGpsCapture(forProperty("gpsCapture"), inits.get("gpsCapture")) : null;
        this.gpsNavigation = inits.isInitialized("gpsNavigation") ? new QExePADGpsNavigation(forProperty("gpsNavigation"), inits.get("gpsNavigation")) : null;
        this.image = inits.isInitialized("image") ? new QExePADImage(forProperty("image"), inits.get("image")) : null;
        this.number = inits.isInitialized("number") ? new QExePADNumber(forProperty("number"), inits.get("number")) : null;
        this.phoneNumber = inits.isInitialized("phoneNumber") ? new QExePADPhoneNumber(forProperty("phoneNumber"), inits.get("phoneNumber")) : null;
        this.radio = inits.isInitialized("radio") ? new QExePADRadio(forProperty("radio"), inits.get("radio")) : null;
        this.seekbar = inits.isInitialized("seekbar") ? new QExePADSeekbar(forProperty("seekbar"), inits.get("seekbar")) : null;
        this.string = inits.isInitialized("string") ? new QExePADString(forProperty("string"), inits.get("string")) : null;
        this.time = inits.isInitialized("time") ? new QExePADTime(forProperty("time"), inits.get("time")) : null;
    }

}
