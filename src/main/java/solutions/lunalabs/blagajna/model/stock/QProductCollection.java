/*
 * Gives ProductCollection typed Querydsl paths: an identification string, a numeric update date,
 * the owning product, and a list of its components. QProductComponent points back here through
 * productCollection, so the two types build each other, and each step uses up one level of
 * PathInits. The five-argument constructor creates the product path only when the inits call for
 * it. The other constructors just supply the class and inits.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.pos.QProduct;

/**
 * QProductCollection is a Querydsl query type for ProductCollection
 */
@SuppressWarnings("this-escape")
public class QProductCollection extends EntityPathBase<ProductCollection> {

    /**
     * Serialization version of this Serializable path type.
     */
    private static final long serialVersionUID = 196027238L;

    /**
     * Depth of association paths built from a root variable. This must precede the static instance
     * below.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with alias "productCollection".
     */
    public static final QProductCollection productCollection = new QProductCollection("productCollection");

    /**
     * Must come before the inherited fields that read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath identification = createString("identification");

    public final QProduct product;

    /**
     * Component paths reached through any() or get(index) start with DIRECT2 inits of their own,
     * independent of this instance's depth.
     */
    public final ListPath<ProductComponent, QProductComponent> productComponents = this.<ProductComponent, QProductComponent>createList("productComponents", ProductComponent.class, QProductComponent.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Long number path, compared numerically. It is separate from the inherited updatedAt
     * date-time path.
     */
    public final NumberPath<Long> updateDate = createNumber("updateDate", Long.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProductCollection(String variable) {
        this(ProductCollection.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductCollection(Path<? extends ProductCollection> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductCollection(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductCollection(PathMetadata metadata, PathInits inits) {
        this(ProductCollection.class, metadata, inits);
    }

    public QProductCollection(Class<? extends ProductCollection> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Product receives the nested inits under "product", so its own associations follow that
        // depth. It is null when the inits leave product out.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
