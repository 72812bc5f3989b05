-- Schema of the wordnet30 tables that WPILib reads, with the columns its queries name.
DROP TABLE IF EXISTS word, sense, synset, sample, semlinkref, lexlinkref;

CREATE TABLE word (
    wordid INT UNSIGNED NOT NULL PRIMARY KEY,
    lemma VARCHAR(80) NOT NULL
);

CREATE TABLE sense (
    wordid INT UNSIGNED NOT NULL,
    synsetid INT UNSIGNED NOT NULL,
    `rank` TINYINT UNSIGNED NOT NULL
);

CREATE TABLE synset (
    synsetid INT UNSIGNED NOT NULL PRIMARY KEY,
    pos CHAR(1) NOT NULL,
    definition MEDIUMTEXT
);

CREATE TABLE sample (
    synsetid INT UNSIGNED NOT NULL,
    sample MEDIUMTEXT NOT NULL
);

CREATE TABLE semlinkref (
    synset1id INT UNSIGNED NOT NULL,
    synset2id INT UNSIGNED NOT NULL,
    linkid SMALLINT UNSIGNED NOT NULL
);

CREATE TABLE lexlinkref (
    synset1id INT UNSIGNED NOT NULL,
    word1id INT UNSIGNED NOT NULL,
    synset2id INT UNSIGNED NOT NULL,
    linkid SMALLINT UNSIGNED NOT NULL
);
