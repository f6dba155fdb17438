/*
 * Typed QueryDSL path for ProvidedServiceCategory. It lets queries refer to the category's active
 * flag, title and image string, plus the guid, version and timestamps reached through the
 * QBaseModel view. Every field is a child path built from this instance's metadata, so a predicate
 * such as providedServiceCategory.active.isTrue() renders against whatever alias the instance was
 * created with.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QProvidedServiceCategory extends EntityPathBase<ProvidedServiceCategory> {

    private static final long serialVersionUID = -1999222706L;

    public static final QProvidedServiceCategory providedServiceCategory = new QProvidedServiceCategory("providedServiceCategory");

    /**
     * Shares this path's metadata, so its properties resolve on this entity. It must stay above
     * the inherited fields: field initializers run in textual order, and those fields would
     * otherwise read _super while it is still null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath imageBase64 = createString("imageBase64");

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProvidedServiceCategory(String variable) {
        super(ProvidedServiceCategory.class, PathMetadataFactory.forVariable(variable));
    }

    public QProvidedServiceCategory(Path<? extends ProvidedServiceCategory> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProvidedServiceCategory(PathMetadata metadata) {
        super(ProvidedServiceCategory.class, metadata);
    }

}
