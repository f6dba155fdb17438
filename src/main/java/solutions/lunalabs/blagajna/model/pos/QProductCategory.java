/*
 * Querydsl query type for ProductCategory: the static productCategory instance serves as a default
 * query root, and its paths build predicates on category columns. Most paths are Category's,
 * reused through _super, and the only field of its own is the self-referencing
 * parentProductCategory. Every constructor ends in the last one, which decides from PathInits
 * whether to build the parent path.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QCategory;

/**
 * QProductCategory is a Querydsl query type for ProductCategory
 */
public class QProductCategory extends EntityPathBase<ProductCategory> {

    private static final long serialVersionUID = 137001796L;

    /**
     * For a root instance DIRECT2 builds parentProductCategory and that parent's own parent; the
     * level below that is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with alias productCategory; a query joining a category to another category needs
     * a second instance with a different variable.
     */
    public static final QProductCategory productCategory = new QProductCategory("productCategory");

    /**
     * A QCategory over this same path, so active, name, guid, timestamps and version are
     * Category's paths aimed at this entity's columns.
     */
    public final QCategory _super = new QCategory(this);

    //inherited
    public final BooleanPath active = _super.active;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath name = _super.name;

    public final QProductCategory parentProductCategory;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root constructor: the variable becomes the query alias and INITS is applied unchanged.
     */
    public QProductCategory(String variable) {
        this(ProductCategory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, reusing its type and metadata, while PathInits.getFor picks the init
     * depth from that metadata with INITS as the root setting.
     */
    public QProductCategory(Path<? extends ProductCategory> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductCategory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductCategory(PathMetadata metadata, PathInits inits) {
        this(ProductCategory.class, metadata, inits);
    }

    public QProductCategory(Class<? extends ProductCategory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Because the type refers to itself, building the parent every time would recurse without
        // end; inits.get hands the nested instance a shallower setting, so the chain stops once
        // isInitialized returns false and the field is left null.
        this.parentProductCategory = inits.isInitialized("parentProductCategory") ? new QProductCategory(forProperty("parentProductCategory"), inits.get("parentProductCategory")) : null;
    }
}
