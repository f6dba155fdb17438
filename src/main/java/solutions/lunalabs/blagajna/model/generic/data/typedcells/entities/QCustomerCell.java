/*
 * Gives the CustomerCell entity a typed QueryDSL path, through which queries reach its customer
 * reference and the inherited timestamps, UUID and version. A query either uses the shared
 * customerCell root or creates its own alias with the String constructor. The four inherited
 * fields point into _super, a QBaseModel view of this same path, so both name the same columns.
 * The customer path is created in the final constructor.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells.entities;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QCustomerCell extends EntityPathBase<CustomerCell> {

    private static final long serialVersionUID = 962982308L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCustomerCell customerCell = new QCustomerCell("customerCell");

    /**
     * Field initializers run before the constructor body, so _super and the inherited paths are in
     * place before customer is assigned.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.customer.QCustomer customer;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCustomerCell(String variable) {
        this(CustomerCell.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCustomerCell(Path<? extends CustomerCell> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCustomerCell(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCustomerCell(PathMetadata metadata, PathInits inits) {
        this(CustomerCell.class, metadata, inits);
    }

    public QCustomerCell(Class<? extends CustomerCell> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands QCustomer the settings one level down; with DIRECT2 at the root,
        // customer gets built, but it stays null on a path whose settings exclude it.
        this.customer = inits.isInitialized("customer") ? new solutions.lunalabs.blagajna.model.customer.QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }

}
