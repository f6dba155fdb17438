/*
 * Exposes NativeRowEntry as typed Querydsl paths with seven single-valued relations: asset,
 * company, customer, employee, nativeCellDisplay, partner and rowEntry. The three-argument
 * constructor either builds each one or leaves it null, according to the PathInits it receives.
 * nativeMultiLinks is a collection path whose elements are reached through any() or a join.
 * Base-model columns are the same objects as those of _super.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.assets.QAsset;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.crm.QPartner;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QNativeRowEntry is a Querydsl query type for NativeRowEntry
 */
public class QNativeRowEntry extends EntityPathBase<NativeRowEntry> {

    private static final long serialVersionUID = -457238739L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * From this root, DIRECT2 builds every relation and their relations in turn. For example,
     * nativeRowEntry.rowEntry.numbering and nativeRowEntry.nativeCellDisplay.dataEntity both
     * exist, but the latter gets empty inits for anything beyond.
     */
    public static final QNativeRowEntry nativeRowEntry = new QNativeRowEntry("nativeRowEntry");

    public final QBaseModel _super = new QBaseModel(this);

    public final QAsset asset;

    public final QCompany company;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    public final QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QNativeCellDisplay nativeCellDisplay;

    /**
     * The element paths are created with DIRECT2 and do not depend on how deep this row-entry path
     * sits.
     */
    public final ListPath<NativeMultiLink, QNativeMultiLink> nativeMultiLinks = this.<NativeMultiLink, QNativeMultiLink>createList("nativeMultiLinks", NativeMultiLink.class, QNativeMultiLink.class, PathInits.DIRECT2);

    public final QPartner partner;

    public final QRowEntry rowEntry;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeRowEntry(String variable) {
        this(NativeRowEntry.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNativeRowEntry(Path<? extends NativeRowEntry> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNativeRowEntry(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNativeRowEntry(PathMetadata metadata, PathInits inits) {
        this(NativeRowEntry.class, metadata, inits);
    }

    public QNativeRowEntry(Class<? extends NativeRowEntry> type, PathMetadata metadata, PathInits inits) {
        // Relation fields are final and set only here, so a null one cannot be filled later. To go
        // deeper, create a new query type from forProperty(...).
        super(type, metadata, inits);
        this.asset = inits.isInitialized("asset") ? new QAsset(forProperty("asset"), inits.get("asset")) : null;
        // company uses the one-argument constructor, so none of this path's inits are passed on to
        // it.
        this.company = inits.isInitialized("company") ? new QCompany(forProperty("company")) : null;
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.nativeCellDisplay = inits.isInitialized("nativeCellDisplay") ? new QNativeCellDisplay(forProperty("nativeCellDisplay"), inits.get("nativeCellDisplay")) : null;
        this.partner = inits.isInitialized("partner") ? new QPartner(forProperty("partner"), inits.get("partner")) : null;
        this.rowEntry = inits.isInitialized("rowEntry") ? new QRowEntry(forProperty("rowEntry"), inits.get("rowEntry")) : null;
    }

}
