/*
 * Exposes the rows that attach a custom field value to another record as Querydsl paths. Each
 * link, both the field id and every owning object id, is a plain UUID comparable path rather than
 * an entity path. Queries therefore filter and join by comparing ids instead of navigating
 * references, and no PathInits are needed. Base-model columns come from a QBaseModel view sharing
 * this path.
 */
package solutions.lunalabs.blagajna.model.customer.customfields;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QObjectCustomField is a Querydsl query type for ObjectCustomField
 */
public class QObjectCustomField extends EntityPathBase<ObjectCustomField> {

    private static final long serialVersionUID = -367791833L;

    public static final QObjectCustomField objectCustomField = new QObjectCustomField("objectCustomField");

    /**
     * Declared ahead of the inherited fields that read it; field initializers run in textual
     * order, so moving it lower would leave those copies null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * The object id paths from here to workTimeObjectId are independent columns, each filtered
     * with eq or in on UUID values, e.g. objectCustomField.customerObjectId.eq(id) selects the
     * values of one customer.
     */
    public final ComparablePath<java.util.UUID> companyObjectId = createComparable("companyObjectId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> constSiteObjectId = createComparable("constSiteObjectId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> customerObjectId = createComparable("customerObjectId", java.util.UUID.class);

    /**
     * Holds only the definition's id, so reaching the definition takes an explicit condition such
     * as objectCustomField.customFieldId.eq(QCustomField.customField.guid).
     */
    public final ComparablePath<java.util.UUID> customFieldId = createComparable("customFieldId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> employeeObjectId = createComparable("employeeObjectId", java.util.UUID.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final ComparablePath<java.util.UUID> libraryElementObjectId = createComparable("libraryElementObjectId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> partnerObjectId = createComparable("partnerObjectId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> projectObjectId = createComparable("projectObjectId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Typed as a string path, so ordering or range filters on it compare text: "10" sorts before
     * "9".
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final ComparablePath<java.util.UUID> workTimeObjectId = createComparable("workTimeObjectId", java.util.UUID.class);

    public QObjectCustomField(String variable) {
        super(ObjectCustomField.class, PathMetadataFactory.forVariable(variable));
    }

    public QObjectCustomField(Path<? extends ObjectCustomField> path) {
        super(path.getType(), path.getMetadata());
    }

    public QObjectCustomField(PathMetadata metadata) {
        super(ObjectCustomField.class, metadata);
    }

}
