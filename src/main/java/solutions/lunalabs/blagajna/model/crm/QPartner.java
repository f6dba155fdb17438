/*
 * Querydsl query type for Partner that exposes typed paths for the entity's columns and relations,
 * so queries can be built without string property names. Inherited columns are copied from the
 * QBaseModel held in _super, and list relations are ListPath fields. The single-valued relations
 * are created in the full constructor according to the PathInits passed in, and every other
 * constructor delegates to it.
 */
package solutions.lunalabs.blagajna.model.crm;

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
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry;

/**
 * QPartner is a Querydsl query type for Partner
 */
public class QPartner extends EntityPathBase<Partner> {

    private static final long serialVersionUID = 416847241L;

    /**
     * DIRECT2 builds relation paths two levels below the root; relation fields deeper than that
     * are left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPartner partner = new QPartner("partner");

    /**
     * Must be declared before the inherited fields below, because field initializers run in order
     * and those fields copy paths out of _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QUser administrator;

    public final QCompany company;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final ListPath<NativeRowEntry, QNativeRowEntry> nativeRowEntries = this.<NativeRowEntry, QNativeRowEntry>createList("nativeRowEntries", NativeRowEntry.class, QNativeRowEntry.class, PathInits.DIRECT2);

    public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPartner(String variable) {
        this(Partner.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses an existing path's type and metadata, and PathInits.getFor chooses the inits for that
     * path's position, starting from INITS.
     */
    public QPartner(Path<? extends Partner> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPartner(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPartner(PathMetadata metadata, PathInits inits) {
        this(Partner.class, metadata, inits);
    }

    public QPartner(Class<? extends Partner> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A relation is built only if the inits mark it initialized; otherwise the field is null
        // and navigating through it throws NullPointerException. Nested inits are passed on, so
        // depth limits carry down.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        // QCompany gets no nested inits from here, unlike the other two relations.
        this.company = inits.isInitialized("company") ? new QCompany(forProperty("company")) : null;
        this.administrator = inits.isInitialized("administrator") ? new QUser(forProperty("administrator"), inits.get("administrator")) : null;
    }
}
