/*
 * Querydsl query type for MonthlyBill, used to build type-checked predicates and orderings such as
 * QMonthlyBill.monthlyBill.modulePos.isTrue(). Each entity field has a matching path, and the
 * inherited ones are borrowed from a QBaseModel bound to this same path so every property resolves
 * against one alias.
 */
package solutions.lunalabs.blagajna.billing;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QMonthlyBill extends EntityPathBase<MonthlyBill> {

    private static final long serialVersionUID = -33237673L;

    /**
     * Ready-made instance with the alias monthlyBill, for queries that need only one reference to
     * the entity.
     */
    public static final QMonthlyBill monthlyBill = new QMonthlyBill("monthlyBill");

    /**
     * Built from this, so guid, createdAt, updatedAt and version share this path's metadata
     * instead of forming a separate alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * The string given to createBoolean is the property name used in generated queries, so it must
     * match the entity field name exactly.
     */
    public final BooleanPath module = createBoolean("module");

    public final BooleanPath moduleConstruction = createBoolean("moduleConstruction");

    public final BooleanPath moduleCustomer = createBoolean("moduleCustomer");

    public final BooleanPath modulePos = createBoolean("modulePos");

    public final BooleanPath moduleProject = createBoolean("moduleProject");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QMonthlyBill(String variable) {
        super(MonthlyBill.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path, for example a join alias, keeping its type and metadata.
     */
    public QMonthlyBill(Path<? extends MonthlyBill> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMonthlyBill(PathMetadata metadata) {
        super(MonthlyBill.class, metadata);
    }

}
