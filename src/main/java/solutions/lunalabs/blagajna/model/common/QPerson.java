/*
 * Describes Person as Querydsl paths so queries can filter and sort on its columns with type
 * checks. Person's own properties are created directly from their names, while the address and
 * base-model properties come from the QAddress held in _super, which shares this path as its root.
 * Person has no associations here, so no PathInits are involved and each constructor only fixes
 * the Java type and the path metadata.
 */
package solutions.lunalabs.blagajna.model.common;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.hermes.enums.Gender;

/**
 * QPerson is a Querydsl query type for Person
 */
public class QPerson extends EntityPathBase<Person> {

    private static final long serialVersionUID = 1001449865L;

    /**
     * Default root used when a query refers to Person through the variable name person; joining or
     * aliasing it twice needs another instance with a new variable.
     */
    public static final QPerson person = new QPerson("person");

    /**
     * Declared before the inherited fields because their initializers copy paths out of it during
     * construction.
     */
    public final QAddress _super = new QAddress(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Each name passed to createString must match the Person field, since the query is built from
     * these names.
     */
    public final StringPath davcna = createString("davcna");

    public final StringPath firstName = createString("firstName");

    public final EnumPath<Gender> gender = createEnum("gender", Gender.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    public final StringPath kontakt1 = createString("kontakt1");

    public final StringPath kontakt2 = createString("kontakt2");

    public final StringPath lastName = createString("lastName");

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath mail = createString("mail");

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    public final StringPath telefon = createString("telefon");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPerson(String variable) {
        super(Person.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's type and metadata, so a subclass type or a property path of another
     * entity can be wrapped.
     */
    public QPerson(Path<? extends Person> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPerson(PathMetadata metadata) {
        super(Person.class, metadata);
    }

}
