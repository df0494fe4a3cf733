<?php
// Stand-in for the score server: runs the query in `select` on the sample season (loaded into
// MariaDB by servidor.sh) and answers its rows as a JSON array of objects, every value a string and
// NULL as "".
// The app keeps two characters out of its URLs: "!" stands for a quote, and the "-" of the goals
// query ("WHERE _id - <last local goal>") for ">".
$sql = str_replace('!', "'", $_GET['select'] ?? '');
$sql = preg_replace('/(FROM\s+gols2017\s+WHERE\s+_id\s*)-/i', '$1>', $sql);

$db = new mysqli('localhost', 'placar', 'placar', 'libertadores');
$db->set_charset('utf8mb4');
$rows = [];
$result = $db->query($sql);
if ($result instanceof mysqli_result) {
    while ($row = $result->fetch_assoc()) {
        $rows[] = array_map(fn($value) => $value === null ? '' : (string) $value, $row);
    }
}
header('Content-Type: application/json');
echo json_encode($rows);
