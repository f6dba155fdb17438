/*
 * Querydsl path model for WhItemCompanyCipher, holding a cipher string, manufacturer and supplier
 * company links, a warehouse item link and the base-model columns from _super. All three links are
 * built in the five-argument constructor when the init set names them; the other constructors only
 * supply type, metadata and inits.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.company.QCompany;

/**
 * QWhItemCompanyCipher is a Querydsl query type for WhItemCompanyCipher
 */
public class QWhItemCompanyCipher extends EntityPathBase<WhItemCompanyCipher> {

    private static final long serialVersionUID = -163953155L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWhItemCompanyCipher whItemCompanyCipher = new QWhItemCompanyCipher("whItemCompanyCipher");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * This is a plain string column, matched with eq or like independently of the warehouse item's
     * own cipher path.
     */
    public final StringPath cipher = createString("cipher");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QCompany manufacturer;

    /**
     * manufacturer and supplier both point at Company, so a query joining both must give each its
     * own QCompany alias.
     */
    public final QCompany supplier;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public QWhItemCompanyCipher(String variable) {
        this(WhItemCompanyCipher.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWhItemCompanyCipher(Path<? extends WhItemCompanyCipher> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWhItemCompanyCipher(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWhItemCompanyCipher(PathMetadata metadata, PathInits inits) {
        this(WhItemCompanyCipher.class, metadata, inits);
    }

    public QWhItemCompanyCipher(Class<? extends WhItemCompanyCipher> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both company links are built from the property path only, so no init set is handed on to
        // QCompany.
        this.manufacturer = inits.isInitialized("manufacturer") ? new QCompany(forProperty("manufacturer")) : null;
        this.supplier = inits.isInitialized("supplier") ? new QCompany(forProperty("supplier")) : null;
        // warehouseItem gets the child init set, so starting from the root whItemCompanyCipher,
        // warehouseItem.norm is created one level down.
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
