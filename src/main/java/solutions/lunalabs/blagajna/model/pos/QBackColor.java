/*
 * Describes the BackColor entity as typed Querydsl paths, so queries can filter and sort on its
 * columns without writing property names in query code. The static backColor instance is the usual
 * root. The createdAt, guid, updatedAt and version fields reuse the path objects of the embedded
 * QBaseModel, while active, hexCode and name are declared here.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QBackColor is a Querydsl query type for BackColor
 */
public class QBackColor extends EntityPathBase<BackColor> {

    private static final long serialVersionUID = -2130226125L;

    public static final QBackColor backColor = new QBackColor("backColor");

    /**
     * Must stay above the fields that read from it, because Java rejects a forward reference to
     * _super in their initializers.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath hexCode = createString("hexCode");

    public final StringPath name = createString("name");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QBackColor(String variable) {
        // forVariable makes a root path whose variable name becomes the query alias, so two
        // instances with different names let one query use BackColor twice.
        super(BackColor.class, PathMetadataFactory.forVariable(variable));
    }

    public QBackColor(Path<? extends BackColor> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBackColor(PathMetadata metadata) {
        super(BackColor.class, metadata);
    }

}
