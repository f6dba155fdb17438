/*
 * Exposes the ConDiaryWeather entity as a typed Querydsl path, with weather readings, a numeric
 * weatherTime and the QBaseModel base columns. It has no entity references, so its constructors
 * hand type and metadata to EntityPathBase and need no PathInits.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QConDiaryWeather is a Querydsl query type for ConDiaryWeather
 */
public class QConDiaryWeather extends EntityPathBase<ConDiaryWeather> {

    private static final long serialVersionUID = -1306581492L;

    public static final QConDiaryWeather conDiaryWeather = new QConDiaryWeather("conDiaryWeather");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath otherConditions = createString("otherConditions");

    /**
     * A string path, so ordering and comparisons are textual: "10" sorts before "9".
     */
    public final StringPath precipitationHeight = createString("precipitationHeight");

    /**
     * Also textual; a range filter on temperature compares characters, not numbers.
     */
    public final StringPath temperature = createString("temperature");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath waterlevel = createString("waterlevel");

    public final StringPath weather = createString("weather");

    /**
     * Long-typed, so range filters such as weatherTime.between(a, b) compare numerically.
     */
    public final NumberPath<Long> weatherTime = createNumber("weatherTime", Long.class);

    public final StringPath windSpeed = createString("windSpeed");

    public QConDiaryWeather(String variable) {
        // The variable name becomes this path's alias in queries.
        super(ConDiaryWeather.class, PathMetadataFactory.forVariable(variable));
    }

    public QConDiaryWeather(Path<? extends ConDiaryWeather> path) {
        super(path.getType(), path.getMetadata());
    }

    public QConDiaryWeather(PathMetadata metadata) {
        super(ConDiaryWeather.class, metadata);
    }

}
